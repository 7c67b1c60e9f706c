/*
 * Lists reward offers fetched from the server and opens a detail screen for the one tapped.
 * onCreateView loads a banner and calls initView. initView shows the cached coin total from
 * pref_user_details, shows a progress dialog and requests the offers. The reply is parsed in
 * setResponce into arrylist, which CustomAdapter binds to the list. Tapping a row adds
 * AppOfferDetailFragment on top with the chosen Datum as its argument. The AdListener callbacks
 * only close the progress dialog.
 */
package com.quanoDex;

import add.Native.com.admodule.AddShow;
import add.Native.com.admodule.ErrorListner;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.CursorLoader;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.app.cash.panda.R;
import com.bumptech.glide.Glide;
import com.helper.Constant;
import com.zalnevan.AppOfferDetailFragment;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.gson.Gson;
import com.helper.MyProgressDialog;
import com.peoaoavwnx.pjihcsmdjb290673.AdConfig;
import com.peoaoavwnx.pjihcsmdjb290673.AdListener;
import com.pojos.Datum;
import com.pojos.OfferAppResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class Topofferwall extends Fragment implements AdListener {

    ListView list;
    TextView totel_credits;
    LinearLayout coin_list, top_paying_back_btn;
    private AdView adView;
    TextView textViewDHeaderPandaCash;
    SharedPreferences sharedpreferences;

    View rootView;

    MyProgressDialog progressdialog;
    CursorLoader cursorLoader;
    String userid;
    CustomAdapter adapter;
    /**
     * Backs the adapter and is also indexed by row clicks, so setResponce refills this same object
     * rather than replacing it.
     */
    List<Datum> arrylist = new ArrayList<>();
    String back_type = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.activity_topofferwall, null);
        adView = (AdView) rootView.findViewById(R.id.adView_admob_banner);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        initView(rootView);
        return rootView;
    }

    private void initView(View rootView) {
        // Created before the request so that both reply callbacks can dismiss it.
        progressdialog = new MyProgressDialog(getActivity());
        list = (ListView) rootView.findViewById(R.id.topofferwall_list_view);
        top_paying_back_btn = (LinearLayout) rootView.findViewById(R.id.top_paying_ofer_back_btn);
        textViewDHeaderPandaCash = (TextView) rootView.findViewById(R.id.toolbar_totel_coin_show_text_view);
        sharedpreferences = getActivity().getSharedPreferences("pref_user_details", Context.MODE_PRIVATE);
        userid = sharedpreferences.getString("UserId", "");
        // The coin total shown is whatever other screens last cached, or empty if nothing has been
        // stored yet.
        String tc = sharedpreferences.getString("TotelCoinStore_value", "");
        textViewDHeaderPandaCash.setText(tc);
        // The dialog stays up until either callback fires; both dismiss it only if it is still
        // showing.
        progressdialog.show();
        new AddShow().getOffers(getActivity(), new ErrorListner() {
            @Override
            public void onLoaded(String s) {
                if(progressdialog != null && progressdialog.isShowing())
                    progressdialog.dismiss();
                try {
                    Log.d("msg","Response : "+s);
                    setResponce(Constant.ID_TOP_OFFER,s);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailed(String s) {
                if(progressdialog != null && progressdialog.isShowing())
                    progressdialog.dismiss();
                Log.d("msg","Error : "+s);
            }
        },false);

        clickListener();
    }

    private void clickListener() {

        top_paying_back_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().getSupportFragmentManager().popBackStack();
            }
        });
    }

    /**
     * ID_TOP_OFFER parses the offer list with Gson. Any other id is treated as a coin-total reply
     * carrying total_coin.
     */
    public void setResponce(int requestnumber, String response){
        if(requestnumber == Constant.ID_TOP_OFFER){
            // A parse error or a null status throws into the catch, which shows the empty-state
            // text exactly as a status other than "1" does.
            try {
                OfferAppResponse offerAppResponse = new Gson().fromJson(response,OfferAppResponse.class);
                // Status "1" shows the list and hides the empty-state text. An empty or missing
                // data array keeps the list visible with whatever rows it held before.
                if(offerAppResponse.getStatus().equals("1")){
                    ((TextView)rootView.findViewById(R.id.textView__stub)).setVisibility(View.GONE);
                    list.setVisibility(View.VISIBLE);
                    if(offerAppResponse.getData() != null && offerAppResponse.getData().size() > 0) {
                        // Clearing and refilling in place keeps the position-based click handlers
                        // in step with the rows shown.
                        arrylist.clear();
                        arrylist.addAll(offerAppResponse.getData());
                        adapter = new CustomAdapter(getActivity(), arrylist);
                        list.setAdapter(adapter);
                    }
                }else{
                    ((TextView)rootView.findViewById(R.id.textView__stub)).setVisibility(View.VISIBLE);
                    list.setVisibility(View.GONE);
                }
            }catch (Exception ex){
                ((TextView)rootView.findViewById(R.id.textView__stub)).setVisibility(View.VISIBLE);
                list.setVisibility(View.GONE);
            }
        }else{
            try {
                // total_coin is read as a string and saved with commit, which writes synchronously
                // under the key the header reads.
                JSONObject jsonObject = new JSONObject(response);
                String coin = jsonObject.getString("total_coin");
                totel_credits.setText(""+coin);
                sharedpreferences = getActivity().getSharedPreferences("pref_user_details", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = sharedpreferences.edit();
                editor.putString("TotelCoinStore_value", ""+coin);
                editor.commit();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static void openBrowser(Activity act, String url) {
        if (!url.startsWith("http://") && !url.startsWith("https://")) {
            url = "http://" + url;
        }
        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // startActivity throws ActivityNotFoundException if no installed app handles ACTION_VIEW
        // for the URI.
        act.startActivity(browserIntent);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onAdCached(AdConfig.AdType adType) {

    }

    /**
     * Every ad callback except onAdCached does the same single thing: dismiss the progress dialog
     * if one exists.
     */
    @Override
    public void onError(AdListener.ErrorType errorType, String s) {
        if(progressdialog != null) progressdialog.dismiss();
    }

    @Override
    public void onAdLoading() {
        if(progressdialog != null) progressdialog.dismiss();
    }

    @Override
    public void onAdLoaded() {
        if(progressdialog != null) progressdialog.dismiss();
    }

    @Override
    public void onAdExpanded() {
        if(progressdialog != null) progressdialog.dismiss();
    }

    @Override
    public void onAdClicked() {
        if(progressdialog != null) progressdialog.dismiss();
    }

    @Override
    public void onAdClosed() {
        if(progressdialog != null) progressdialog.dismiss();
    }

    /**
     * Caches a row's child views and is stored as the row's tag, so recycled rows skip
     * findViewById.
     */
    class ViewHolder{
        TextView titel, amount, descrption;
        ImageView image_vh;
        LinearLayout list_item;
    }

    class ArrayItem{
        String title, imag, ads_amount, description, link;
    }

    /**
     * Resource id 0 is passed to ArrayAdapter because getView inflates and binds the row layout
     * itself.
     */
    class CustomAdapter extends ArrayAdapter<Datum> {

        LayoutInflater inflater;
        public CustomAdapter(Context context, List<Datum> arrayList) {
            super(context, 0, 0, arrayList);
            inflater = LayoutInflater.from(context);
        }
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            final ViewHolder viewHolder;
            // A null convertView means a fresh row is inflated and its holder created. Otherwise
            // the recycled row's holder is reused and only the data is rebound.
            if (convertView == null) {
                viewHolder = new ViewHolder();
                convertView = inflater.inflate(R.layout.activity_topofferwall_design, null);
                viewHolder.titel = (TextView) convertView.findViewById(R.id.top_offer_title);
                viewHolder.amount = (TextView) convertView.findViewById(R.id.top_offer_coin);
                viewHolder.descrption = (TextView) convertView.findViewById(R.id.top_offer_description);
                viewHolder.image_vh = (ImageView) convertView.findViewById(R.id.flipkart_offer_daily);
                viewHolder.list_item = (LinearLayout) convertView.findViewById(R.id.flipkart_daily_offer_lear_layout);
                convertView.setTag(viewHolder);
            } else{
                viewHolder = (ViewHolder) convertView.getTag();
            }
            final Datum item = getItem(position);
            viewHolder.titel.setText(item.getTitle());
            viewHolder.amount.setText(item.getTotalAmount());
            viewHolder.descrption.setText(item.getSubtitle());
            try {
                // Loads the icon by appending its file name to a fixed server folder. new_offer
                // serves as both placeholder and error image, and dontAnimate shows the result
                // without a transition.
                Glide.with(getActivity())
                        .load("http://rewards.example/webservice/assets/app_icon/" + item.getIcon())
                        .fitCenter()
                        .dontAnimate()
                        .placeholder(R.drawable.new_offer)
                        .error(R.drawable.new_offer)
                        .into(viewHolder.image_vh);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The listener is set on every bind, so a recycled row always opens the item at its
            // current position.
            viewHolder.list_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AppOfferDetailFragment fragment = new AppOfferDetailFragment();
                    Bundle bundle = new Bundle();
                    // Datum is passed through putSerializable, so it must implement Serializable.
                    bundle.putSerializable("item",arrylist.get(position));
                    fragment.setArguments(bundle);
                    // add, not replace, keeps this list underneath. addToBackStack lets back pop
                    // the detail fragment, running the popEnter and popExit animations.
                    getFragmentManager().beginTransaction().setCustomAnimations(
                            R.anim.enter_from_left,  // enter
                            R.anim.exit_to_right, // exit
                            R.anim.enter_from_right,   // popEnter
                            R.anim.exit_to_left  // popExit
                    )
                            .add(R.id.main_frame_container,fragment,"AppOfferDetailFragment")
                            .addToBackStack("AppOfferDetailFragment")
                            .commit();
                }
            });
            return convertView;
        }
    }
}
