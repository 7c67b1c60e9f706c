/*
 * A fragment that lists the user's coin history from server pages fetched with
 * AddShow.getCoinHistory. Every successful reply goes to setResponce, which parses it into
 * ArrayItem rows inside arrylist. CustomAdapter uses that same list object, and its getView
 * requests the next page when the last row is drawn. The fields page, loading, arrylist and
 * adapter are shared by the first load, pull-to-refresh and paging, and they control whether a
 * reply replaces the rows or adds to them. The balance in the header comes from preferences, not
 * from these replies.
 */
package com.quanoDex;

import add.Native.com.admodule.AddShow;
import add.Native.com.admodule.ErrorListner;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.activity.MainActivity;
import com.app.cash.panda.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.helper.Constant;
import com.helper.MyProgressDialog;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Paged coin history. Page 0 loads on open and on pull-to-refresh. Reaching the last row requests
 * the next page, one at a time. page == -1 marks that no pages remain.
 */
public class All_coins_list extends Fragment {

    /**
     * Shown once in onCreateView. Every callback dismisses it behind a null check.
     */
    MyProgressDialog progressdialog;
    int coin;
    RelativeLayout credit_history_back;
    ListView list;
    SharedPreferences sharedPreferences;
    TextView textViewTotalCoins;
    ArrayList<ArrayItem> arrylist=new ArrayList<>();
    CustomAdapter adapter;
    /**
     * Starts at 0, getView raises it by one for each extra page, refresh sets it back to 0, and
     * setResponce sets it to -1 when a later page comes back empty.
     */
    int page=0;
    /**
     * True while a next-page request is in flight, so getView cannot start a second one.
     */
    boolean loading=false;
    View rootView;

    SwipeRefreshLayout  swipeRefreshLayout;
    private AdView mAdView;
    private AdView adView;

    FragmentTransaction transaction;
    Toolbar tollbar;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.all_coins_list_fragment, null);

        adView = (AdView) rootView.findViewById(R.id.adView_admob_banner);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        textViewTotalCoins=(TextView)rootView.findViewById(R.id.textView_total_coins);
        sharedPreferences = getActivity().getSharedPreferences(Constant.PREF_USER_DETAILS, Context.MODE_PRIVATE);
        // Reads the balance that Coin_update_again stores under this key, showing "0" until a
        // value exists.
        textViewTotalCoins.setText(sharedPreferences.getString("TotelCoinStore_value", "0"));
        credit_history_back=(RelativeLayout)rootView.findViewById(R.id.credit_history_back);
        list=(ListView)rootView.findViewById(R.id.all_coin_list_fragment_list);

        swipeRefreshLayout=(SwipeRefreshLayout)rootView.findViewById(R.id.swip_coin_list_id);
        swipeRefreshLayout.setColorSchemeResources(R.color.colorPrimary, R.color.color_green, R.color.color_green, R.color.color_light_gray);


        // Records "coin_list" in static fields of two other classes.
        SpinWheelActivity.checkfragment_spin ="coin_list";
        MainActivity.check_chat_fragment ="coin_list";

        ConnectivityManager ConnectionManager = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = ConnectionManager.getActiveNetworkInfo();

        // Having no connection only shows a toast. The request below is still sent.
        if (networkInfo == null || !networkInfo.isConnected()) {

            Toast.makeText(getActivity(), "No Internet Connection.", Toast.LENGTH_LONG).show();
        }

        progressdialog = new MyProgressDialog(getActivity());
        progressdialog.show();

        // First load, with page 0 sent as a string. The final false argument is the same in every
        // call in this class.
        new AddShow().getCoinHistory(getActivity(), new ErrorListner() {
            @Override
            public void onLoaded(String value) {
                if(progressdialog!=null) {
                    progressdialog.dismiss();
                }
                setResponce(Constant.All_COINS_ID,value);
            }

            @Override
            public void onFailed(String value) {
                if(progressdialog!=null) {
                    progressdialog.dismiss();
                }
                // On failure setResponce is not called, so the list and the empty-state view keep
                // whatever state they had.
                System.out.println("Error coin list");

            }
        },page+"",false);

        credit_history_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().getSupportFragmentManager().popBackStack();
            }
        });



        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh() {

                // Resetting to 0 makes setResponce replace the rows rather than add to them, and
                // it also lets paging resume after page has become -1.
                page=0;

                new AddShow().getCoinHistory(getActivity(), new ErrorListner() {
                    @Override
                    public void onLoaded(String value) {
                        if(progressdialog!=null) {
                            progressdialog.dismiss();
                        }
                        setResponce(Constant.All_COINS_ID, value);

                    }

                    @Override
                    public void onFailed(String value) {
                        if (progressdialog != null) {
                            progressdialog.dismiss();
                        }
                        // The spinner has to be stopped here, because on failure setResponce,
                        // which normally stops it, never runs.
                        swipeRefreshLayout.setRefreshing(false);
                        System.out.println("Error coin list");

                    }
                }, page + "", false);

            }
        });

        return rootView;

    }

    /**
     * The count is read once, and each entry is popped by its id, including the entry itself.
     * popBackStack queues each pop rather than running it at once, so getBackStackEntryAt still
     * sees the stack as it was when counted.
     */
    public void clearBackStack() {
        int backStackEntryCount = getFragmentManager().getBackStackEntryCount();

        if (backStackEntryCount > 0) {
            for (int i = 0; i < backStackEntryCount; i++) {
                FragmentManager.BackStackEntry backStackEntryAt = getFragmentManager().getBackStackEntryAt(i);
                getFragmentManager().popBackStack(backStackEntryAt.getId(), FragmentManager.POP_BACK_STACK_INCLUSIVE);
            }
        }
    }

    /**
     * Caches the three TextViews of a row in that row's tag so they are not looked up again.
     */
    class ViewHolder {
        TextView type,amount,date;
    }

    /**
     * Expects {"data":[{"type","amount","created_date"}]}. Page 0 replaces the list, while later
     * pages append. An empty later page sets page to -1. A parse error ends in the catch; the
     * empty-state update and the spinner stop follow it either way.
     */
    public void setResponce(int requestnumber, String requestresponse) {
        try {

            // The rows are cleared before parsing. As a result, a page-0 reply that fails to parse
            // leaves the list empty and shows the empty-state text.
            if(page==0) {
                adapter = null;
                arrylist.clear();
            }
            JSONObject jsonOnbj=new JSONObject(requestresponse);
            // getJSONArray throws if "data" is missing, which sends control to the catch with
            // nothing added.
            JSONArray array=jsonOnbj.getJSONArray("data");
            ArrayList<ArrayItem> temp_array=new ArrayList<ArrayItem>();

            for(int i=0;i<array.length();i++) {
                JSONObject rowObject=array.getJSONObject(i);
                ArrayItem item = new ArrayItem();

                // getString throws if any key is missing, so one bad row discards the whole page,
                // because temp_array is only merged after the loop ends.
                item.ads_type=rowObject.getString("type");
                item.ads_amount=rowObject.getString("amount");
                item.date=rowObject.getString("created_date");

                temp_array.add(item);
            }

            // adapter is null on the first load and after every page-0 reset. In that case a new
            // adapter is attached, even if the page is empty, and page stays 0.
            if (adapter==null) {
                arrylist.addAll(temp_array);
                adapter = new CustomAdapter(getActivity(), arrylist);
                list.setAdapter(adapter);
            }else{
                if(temp_array.size()>0) {
                    // additem adds to the same ArrayList object as arrylist, so the size check
                    // below counts the new rows.
                    adapter.additem(temp_array);
                    adapter.notifyDataSetChanged();
                }else {
                    // no more pages to load
                    page=-1;
                }

            }
        }catch (Exception e){
            e.printStackTrace();
        }

        if(arrylist.size()>0){
            TextView tv=(TextView)rootView.findViewById(R.id.textView__stub);
            tv.setVisibility(View.GONE);
            list.setVisibility(View.VISIBLE);
        }else{
            TextView tv=(TextView)rootView.findViewById(R.id.textView__stub);
            tv.setVisibility(View.VISIBLE);
            list.setVisibility(View.GONE);
        }


        // Stops the pull-to-refresh spinner, whether the reply parsed or not.
        swipeRefreshLayout.setRefreshing(false);
    }


    /**
     * The values are copied verbatim from the JSON strings, with no formatting applied.
     */
    class ArrayItem{
        String ads_type,ads_amount,date;
    }

    class CustomAdapter extends ArrayAdapter<ArrayItem> {
        LayoutInflater inflater;
        ArrayList<ArrayItem> adapter_array;

        public CustomAdapter(Context context,ArrayList<ArrayItem> arrylist) {
            // The resource id is 0 because getView inflates its own row layout. The list passed in
            // is the fragment's arrylist, not a copy.
            super(context, 0, 0, arrylist);
            inflater = LayoutInflater.from(context);
            this.adapter_array=arrylist;
        }

        public View getView(final int p, View convertView, ViewGroup parent) {

            // A fresh holder is created here, and it is replaced by the cached one whenever a row
            // view is reused.
            ViewHolder viewHolder = new ViewHolder();

            // reaching the last row loads the next page
            if(p==adapter_array.size()-1) {
                // -1 stops paging, and so does a page still on its way. page is raised before the
                // request, so the call asks for the next page, e.g. 0 → 1; a failure lowers it again.
                if(page!=-1 && !loading) {
                    loading=true;
                    page++;

                    new AddShow().getCoinHistory(getActivity(), new ErrorListner() {
                        @Override
                        public void onLoaded(String value) {
                            // loading is cleared before setResponce runs, so drawing the new last
                            // row can request the page after this one.
                            loading=false;
                            if (progressdialog != null) {
                                progressdialog.dismiss();
                            }
                            setResponce(Constant.All_COINS_ID, value);
                        }

                        @Override
                        public void onFailed(String value) {
                            loading=false;
                            page--;
                            if (progressdialog != null) {
                                progressdialog.dismiss();
                            }
                            System.out.println("Error coin list");

                        }
                    }, page + "", false);
                }
            }
            // Only newly inflated rows do the findViewById lookups. Reused rows take their holder
            // from the tag.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.all_coins_list_design, null);
                viewHolder.type=(TextView) convertView.findViewById(R.id.all_coin_list_type_tv);
                viewHolder.amount=(TextView) convertView.findViewById(R.id.all_coin_list_amount_tv);
                viewHolder.date=(TextView)convertView.findViewById(R.id.all_coin_list_date_tv);
                convertView.setTag(viewHolder);
            }else {
                viewHolder = (ViewHolder) convertView.getTag();
            }

            // Any exception is swallowed here, and a reused row then keeps the text from its
            // previous item.
            try {
                final ArrayItem current_array = getItem(p);

                viewHolder.type.setText(current_array.ads_type);
                viewHolder.amount.setText(current_array.ads_amount);
                viewHolder.date.setText(current_array.date);

            }catch (Exception e){

            }

            return convertView;
        }

        /**
         * Adds rows without refreshing the view, so the caller must call notifyDataSetChanged, as
         * setResponce does.
         */
        public void additem(ArrayList<ArrayItem> temp_array){
            adapter_array.addAll(temp_array);
        }

    }
}
