/*
 * Shows Referral rows in a RecyclerView, each inflated from row_referral with the name, email and
 * created date strings as given. The adapter keeps the caller's list itself, so a change to that
 * list appears only after the adapter is notified. Each holder finds its three TextViews once, and
 * binding only resets their text.
 */
package com.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.app.cash.panda.R;
import com.pojos.Referral;

import java.util.List;

public class ReferralsAdapter extends RecyclerView.Adapter<ReferralsAdapter.ViewHolder> {

    private Context context;
    private List<Referral> list;

    public ReferralsAdapter(Context context, List<Referral> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing parent supplies layout params, and attachToRoot false leaves adding the row to
        // RecyclerView.
        View view = LayoutInflater.from(context).inflate(R.layout.row_referral, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Referral referral = list.get(position);
        holder.textViewName.setText(referral.getName());
        holder.textViewEmail.setText(referral.getEmail());
        holder.textViewDate.setText(referral.getCreatedDate());
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView textViewName, textViewEmail, textViewDate;

        ViewHolder(View itemView) {
            super(itemView);
            textViewName = (TextView) itemView.findViewById(R.id.textView_referral_name);
            textViewEmail = (TextView) itemView.findViewById(R.id.textView_referral_email);
            textViewDate = (TextView) itemView.findViewById(R.id.textView_referral_date);
        }
    }
}
