/*
 * Builds a two-tab payout screen in which two TextViews act as tabs over one child container that
 * holds either the payouts list or the payout history. Creating the view puts the payouts child in
 * place and writes "Payout" into the static MainActivity.check_fragment. Each tab click replaces
 * the child and swaps the two tabs' backgrounds and text colours. Every resume clicks the payouts
 * tab in code. Children go through getChildFragmentManager, so they live inside this fragment and
 * its container view.
 */
package com.quanoDex;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.activity.MainActivity;
import com.app.cash.panda.R;

public class payout_fragment extends Fragment {
    private View mRootView;
    FragmentTransaction transaction;

    TextView payout_layout,history_layou;
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.payout_fragment, container, false);

        // The child transaction is only committed here and runs later, after this fragment's view,
        // which holds the container, has been returned.
        payoutfragment();
        // Static field shared with MainActivity that records which screen is showing.
        MainActivity.check_fragment = "Payout";
        payout_layout= (TextView)mRootView.findViewById(R.id.payout_fragment_payout_in);
        history_layou=  (TextView)mRootView.findViewById(R.id.payout_fragment_history_in);
        
        payout_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                payoutfragment();
                // The selected tab gets a corner drawable and white text, and the other gets a
                // white background and black text; the history handler mirrors this, so change
                // both together.
                payout_layout.setBackgroundResource(R.drawable.leftcornerselected);
                history_layou.setBackgroundColor(Color.WHITE);
                payout_layout.setTextColor(Color.WHITE);
                history_layou.setTextColor(Color.BLACK);
            }
        });
        history_layou.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                payout_history_sub_fragment fragment_o = new payout_history_sub_fragment();
                // A committed transaction cannot be reused, so a new one is begun for every switch
                // and the field is overwritten.
                transaction = getChildFragmentManager().beginTransaction();
                transaction.replace(R.id.content_frame_payoouts, fragment_o);
                transaction.commit();
                payout_layout.setBackgroundColor(Color.WHITE);
                history_layou.setBackgroundResource(R.drawable.rightcornerselected);
                payout_layout.setTextColor(Color.BLACK);
                history_layou.setTextColor(Color.WHITE);
            }
        });
        return mRootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume puts the payouts child back, even if history was showing, and marks the
        // payouts tab as selected.
        payout_layout.performClick();
    }

    /**
     * Creates a fresh payouts child on every call and replaces whatever the container holds;
     * nothing is added to the back stack, so Back does not step between tabs.
     */
    public void payoutfragment(){
        payout_pauouts_sub_fragment fragment_o = new payout_pauouts_sub_fragment();
        transaction = getChildFragmentManager().beginTransaction();
        transaction.replace(R.id.content_frame_payoouts, fragment_o);
        transaction.commit();
    }
}
