/*
 * Fetches the user's referrals from a remote call and shows them in a scrolling list under a
 * banner ad. onCreateView inflates the layout and requests the ad, then init sets up the optional
 * header, the back button and the list, and starts the first fetch. A swipe gesture runs the same
 * fetch again. Each fetch shows a progress dialog. Its callback dismisses the dialog, stops the
 * refresh spinner, and either fills the list from the JSON "data" array or hides the list behind a
 * placeholder text when status is not "1".
 */
package com.quanoDex;

import add.Native.com.admodule.AddShow;
import add.Native.com.admodule.ErrorListner;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.adapter.ReferralsAdapter;
import com.app.cash.panda.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.helper.MyProgressDialog;
import com.pojos.Referral;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class RefarralHistoryFragmnet extends Fragment {



    private RecyclerView recyclerView;
    /**
     * Starts empty so the adapter built in init has a non-null list to bind before any response
     * arrives. getData later points this field at a new list rather than adding to this one.
     */
    private List<Referral> list = new ArrayList<>();
    private ReferralsAdapter referralsAdapter;
    private SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Kept as a field because the callback in getData looks up the placeholder text through it
     * after onCreateView has returned.
     */
    View rootView;
    RelativeLayout toolbar_top_paying_offer;
    LinearLayout refral_history_back_btn;
    private AdView adView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.referral_history_layout, null);

        adView = rootView.findViewById(R.id.adView_admob_banner);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        init(rootView);
        return rootView;
    }

    private void init(View rootView) {
        // Only the presence of the "isHeader" key is checked, never its value. Any value, even
        // false, therefore shows the header, and a missing bundle hides it.
        Bundle b = getArguments();
        toolbar_top_paying_offer = (RelativeLayout) rootView.findViewById(R.id.toolbar_top_paying_offer);
        swipeRefreshLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.swipe_refresh_layout);
        if (b != null) {
            if (b.containsKey("isHeader")) {
                toolbar_top_paying_offer.setVisibility(View.VISIBLE);
            } else {
                toolbar_top_paying_offer.setVisibility(View.GONE);
            }
        } else {
            toolbar_top_paying_offer.setVisibility(View.GONE);
        }
        refral_history_back_btn = (LinearLayout) rootView.findViewById(R.id.refral_history_back_btn);
        refral_history_back_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Pops the host activity's back stack, so what appears next depends on what the
                // caller pushed.
                getActivity().getSupportFragmentManager().popBackStack();
            }
        });

        ConnectivityManager ConnectionManager = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = ConnectionManager.getActiveNetworkInfo();

        // This only warns the user. The fetch below still runs without a connection, and any
        // failure is left to its callback.
        if (networkInfo == null || !networkInfo.isConnected()) {
            Toast.makeText(getActivity(), "No Internet Connection.", Toast.LENGTH_LONG).show();
        }
        recyclerView = (RecyclerView) rootView.findViewById(R.id.recyclerView_referrals);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Binds an adapter to the still-empty list so the RecyclerView has one before data
        // arrives.
        referralsAdapter = new ReferralsAdapter(getActivity(), list);
        recyclerView.setAdapter(referralsAdapter);

        // The spinner starts off because the first load signals progress with the dialog instead.
        swipeRefreshLayout.setRefreshing(false);

        getData();

        // Each pull starts a new fetch with its own dialog. Each callback dismisses only the
        // dialog its own call created.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                swipeRefreshLayout.setRefreshing(true);
                getData();
            }
        });


    }

    private void getData() {
        // Declared final so the anonymous callback can dismiss exactly this dialog instance.
        final MyProgressDialog myProgressDialog = new MyProgressDialog(getActivity());
        myProgressDialog.show();

         new AddShow().getReferrals(getActivity(), new ErrorListner() {
                        @Override
                        public void onLoaded(String response) {
                            // Both callbacks run this first, so the dialog and spinner are cleared
                            // whether or not the response parses.
                            if (myProgressDialog != null && myProgressDialog.isShowing())
                                myProgressDialog.dismiss();
                            swipeRefreshLayout.setRefreshing(false);
                            try {
                                Log.d("msg", "Referrals : " + response);
                                JSONObject jsonObject = new JSONObject(response);
                                // Any status other than "1" shows the placeholder. A missing
                                // "status" key or malformed JSON throws into the catch, which
                                // leaves the views as they were.
                                if (jsonObject.getString("status").equals("1")) {

                                    TextView stub = (TextView) rootView.findViewById(R.id.textView__stub);
                                    stub.setVisibility(View.GONE);
                                    recyclerView.setVisibility(View.VISIBLE);

                                    // The array is turned back into text so Gson can map it into
                                    // Referral objects through the TypeToken below.
                                    String str_referrals = jsonObject.getJSONArray("data").toString();

                                    Type listType = new TypeToken<ArrayList<Referral>>() {
                                    }.getType();

                                    list = new Gson().fromJson(str_referrals, listType);
                                    // With an empty array the placeholder stays hidden and the
                                    // recycler keeps its previous adapter, so earlier rows stay on
                                    // screen.
                                    if (list.size() > 0) {

                                        // A new adapter is built instead of a change notification,
                                        // because list now refers to a new object that the old
                                        // adapter does not hold.
                                        referralsAdapter = new ReferralsAdapter(getActivity(), list);
                                        recyclerView.setAdapter(referralsAdapter);

                                    }

                                } else {
                                    TextView stub = (TextView) rootView.findViewById(R.id.textView__stub);
                                    stub.setVisibility(View.VISIBLE);
                                    recyclerView.setVisibility(View.GONE);
                                }
                            } catch (Exception e) {
                                // Parse errors are only printed, since the dialog and spinner were
                                // already cleared above.
                                e.printStackTrace();
                            }

                        }

                        @Override
                        public void onFailed(String error) {
                            // On failure the screen keeps whatever it showed before, and no
                            // message reaches the user.
                            if (myProgressDialog != null && myProgressDialog.isShowing())
                                myProgressDialog.dismiss();
                            swipeRefreshLayout.setRefreshing(false);
                        }
                    }, false);

    }


    }
