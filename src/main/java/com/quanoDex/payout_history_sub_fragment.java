/*
 * Fetches the user's payout requests through AddShow.getPaymentRequest, parses the JSON reply into
 * ArrayItem rows and shows them in a ListView through CustomeAdapte. The first load runs behind a
 * progress dialog. Pull-to-refresh sends the same request and sets SwipeScroll so that setResponce
 * stops the refresh spinner. Each reply clears and refills arrayList and binds a new adapter to
 * it; a reply that fails to parse shows "No data Found" instead. The connectivity check only shows
 * a toast, and the request is still sent.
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
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.app.cash.panda.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.helper.MyProgressDialog;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class payout_history_sub_fragment extends Fragment {

    SwipeRefreshLayout swipeRefreshLayout;
    MyProgressDialog progressdialog;
    TextView txt_msg;
    private View mRootView;
    private AdView adView;
    CustomeAdapte adapter;
    private AdView mAdView;
    /**
     * Backing list handed to each new adapter; cleared and refilled by every reply.
     */
    ArrayList<ArrayItem> arrayList = new ArrayList<>();
    ListView list;
    int page = 0;
    /**
     * Starts as "true" and is set to "false" by the first pull-to-refresh; nothing in this class
     * sets it back.
     */
    String SwipeScroll = "true";

    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.fragment_payout_sub_history, null);

        adView = (AdView) mRootView.findViewById(R.id.adView_admob_banner);

        AdRequest adRequest = new AdRequest.Builder()
                .build();

        adView.loadAd(adRequest);


        ConnectivityManager ConnectionManager = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = ConnectionManager.getActiveNetworkInfo();
        // A toast is the only effect; loading carries on below even when offline.
        if (networkInfo == null || !networkInfo.isConnected()) {
            Toast.makeText(getActivity(),
                    "No Internet Connection.",
                    Toast.LENGTH_LONG).show();
        }

        swipeRefreshLayout = (SwipeRefreshLayout) mRootView.findViewById(R.id.swip_history_list_id);
        swipeRefreshLayout.setColorSchemeResources(R.color.colorPrimary,
                R.color.color_green, R.color.color_green, R.color.color_light_gray);
        list = (ListView) mRootView.findViewById(R.id.fragment_payout_sub_history_list);
        txt_msg = (TextView) mRootView.findViewById(R.id.txt_msg);
        progressdialog = new MyProgressDialog(getActivity());
        // Dismissed by whichever callback of the first request fires.
        progressdialog.show();

        AddShow addShow = new AddShow();
        addShow.getPaymentRequest(getActivity(), new ErrorListner() {
            @Override
            public void onLoaded(String value) {
                if (progressdialog != null) {
                    progressdialog.dismiss();
                }
                setResponce(2, value);
            }

            @Override
            public void onFailed(String err) {
                if (progressdialog != null) {
                    progressdialog.dismiss();
                }
                // On failure the list and txt_msg keep their earlier state.
                System.out.println("Error coin list");
            }
        }, false);

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Marks this load as a refresh so that a successful reply stops the spinner in
                // setResponce.
                SwipeScroll = "false";
                AddShow addShow = new AddShow();
                addShow.getPaymentRequest(getActivity(), new ErrorListner() {
                    @Override
                    public void onLoaded(String value) {
                        if (progressdialog != null) {
                            progressdialog.dismiss();
                        }
                        setResponce(2,value);
                    }

                    @Override
                    public void onFailed(String err) {
                        if (progressdialog != null) {
                            progressdialog.dismiss();
                        }
                        System.out.println("Error coin list");
                        // The failure path never reaches setResponce, so the spinner is stopped
                        // here instead.
                        swipeRefreshLayout.setRefreshing(false);
                    }
                }, false);
            }
        });
        return mRootView;
    }


    /**
     * Expects {"status":..., "data":[{"method","email","amount","status","created_date"}, ...]}; a
     * missing key throws a JSONException, which lands in the catch. Example: a data array with two
     * objects gives two rows and hides txt_msg, and an empty array gives an empty list with
     * txt_msg still hidden. A reply that is not JSON, or that has no "data" key, shows "No data
     * Found".
     */
    public void setResponce(final int requestnumber, final String response) {
        System.out.println("Payout history : " + response);
        try {
            // Cleared first so that a refresh replaces the rows instead of appending to them.
            arrayList.clear();
            JSONObject jsonObjec = new JSONObject(response);
            // The value is discarded, but the key must exist or parsing fails.
            jsonObjec.getString("status");
            JSONArray jsonArray = jsonObjec.getJSONArray("data");

            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jObject = jsonArray.getJSONObject(i);
                ArrayItem item = new ArrayItem();
                item.method = jObject.getString("method");
                item.email = jObject.getString("email");
                item.amount = jObject.getString("amount");
                item.status = jObject.getString("status");
                item.created_date = jObject.getString("created_date");
                arrayList.add(item);
            }
            // A new adapter is made over the same list for every reply.
            adapter = new CustomeAdapte(getActivity(), arrayList);
            list.setAdapter(adapter);
            adapter.notifyDataSetChanged();
            txt_msg.setVisibility(View.GONE);

            // The first load never starts the swipe spinner, so only a refresh reply needs to stop
            // it.
            if (SwipeScroll == "false") {
                swipeRefreshLayout.setRefreshing(false);
            }
        } catch (Exception e) {

            e.printStackTrace();
            txt_msg.setVisibility(View.VISIBLE);
            txt_msg.setText("No data Found");
            // The spinner is stopped in every error case, whether the load was the first one or a
            // refresh.
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    /**
     * One payout row, with every field kept as the string received.
     */
    class ArrayItem {
        String method, email,amount, status,created_date;
    }

    /**
     * Holds a row's child views, stored in the row's tag, so that recycled rows skip findViewById.
     */
    class ViewHolder {
        ImageView method_iv;
        TextView email_tv,amount_tv, status_tv,created_date_tv;
    }


    class CustomeAdapte extends ArrayAdapter<ArrayItem> {

        LayoutInflater inflater;

        public CustomeAdapte(Context context, ArrayList<ArrayItem> arrayList) {
            // The layout resource id is 0 because getView inflates its own row layout.
            super(context, 0, 0, arrayList);
            inflater = LayoutInflater.from(context);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            // A null convertView means a new row, which is inflated and cached; otherwise the
            // cached holder is reused.
            if (convertView == null) {
                viewHolder = new ViewHolder();
                convertView = inflater.inflate(R.layout.payout_sub_fragment_history_design, null);

                viewHolder.method_iv = (ImageView) convertView.findViewById(R.id.payout_sub_fragment_history_design_image);
                viewHolder.email_tv = (TextView) convertView.findViewById(R.id.payout_sub_fragment_history_design_email);
                viewHolder.amount_tv = (TextView) convertView.findViewById(R.id.payout_sub_fragment_history_design_amount);
                viewHolder.created_date_tv = (TextView) convertView.findViewById(R.id.payout_sub_fragment_history_design_date);
                viewHolder.status_tv = (TextView) convertView.findViewById(R.id.payout_sub_fragment_history_design_completed);


                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();

            }
            ArrayItem item = getItem(position);
            viewHolder.email_tv.setText(item.email);
            viewHolder.created_date_tv.setText(item.created_date);
            viewHolder.status_tv.setText(item.status);
            // Only an exact, case-sensitive "paypal" gets the paypal drawable; any other value,
            // including null, gets the paytm drawable. Both branches format the amount the same
            // way, so "500" shows "500 credits".
            if ("paypal".equals(item.method)) {
                viewHolder.amount_tv.setText(item.amount + " credits");
                viewHolder.method_iv.setImageResource(R.drawable.paypal);
            } else {
                viewHolder.amount_tv.setText(item.amount + " credits");
                viewHolder.method_iv.setImageResource(R.drawable.paytm);
            }



            return convertView;
        }
    }
}
