/*
 * Shows the details of one offer, passed in the fragment arguments under the key "item".
 * onCreateView inflates the layout and hands it to initViews, which binds the views and fills the
 * title, subtitle, amount, icon and up to four task rows from the Datum. initViews then calls
 * clickListener to wire the back and download buttons. After that, onCreateView requests a banner
 * ad. The download button passes the offer's tracking link to openBrowser, which opens it in an
 * external viewer.
 */
package com.zalnevan;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.cash.panda.R;
import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.helper.MyProgressDialog;
import com.pojos.Datum;

public class AppOfferDetailFragment extends Fragment {
    private AdView adView;
    View rootView;
    ImageView imageViewIcon;
    TextView textViewTitle,textViewDesc,textViewAmount,totel_credits;
    Button buttonDownload;
    LinearLayout layoutTask1,layoutTask2,layoutTask3,layoutTask4;
    private Datum datum;
    TextView textViewTask1,textViewTask2,textViewTask3,textViewTask4,toolbar_title_tv;

    SharedPreferences sharedpreferences;
    String userid;
    MyProgressDialog progressdialog;
    LinearLayout top_paying_back_btn;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with attachToRoot false because the fragment manager attaches the returned view
        // itself.
        rootView = inflater.inflate(R.layout.fragment_app_offer_detail, container, false);
        initViews(rootView);
        adView = (AdView)rootView.findViewById(R.id.adView_admob_banner);
        AdRequest adRequest = new AdRequest.Builder().build();
        // The ad request runs asynchronously, so the view is returned without waiting for the
        // banner.
        adView.loadAd(adRequest);
        return  rootView;
    }

    private void initViews(View rootView) {
        Bundle bundle = getArguments();
        // The caller must put a serializable Datum under "item", because every later read of datum
        // in this class depends on it.
        datum = (Datum) bundle.getSerializable("item");

        progressdialog = new MyProgressDialog(getActivity());
         toolbar_title_tv = (TextView)rootView.findViewById(R.id.toolbar_title_tv);
         top_paying_back_btn = (LinearLayout) rootView.findViewById(R.id.top_paying_ofer_back_btn);

         imageViewIcon = (ImageView) rootView.findViewById(R.id.imageView_offer_icon);
         textViewTitle = (TextView) rootView.findViewById(R.id.textView_offer_title);
         textViewDesc = (TextView) rootView.findViewById(R.id.textView_offer_desc);
         textViewAmount = (TextView) rootView.findViewById(R.id.textView_offer_amount);
         buttonDownload = (Button) rootView.findViewById(R.id.button_download_app);
         layoutTask1 = (LinearLayout) rootView.findViewById(R.id.layout_task_1);
         layoutTask2 = (LinearLayout) rootView.findViewById(R.id.layout_task_2);
         layoutTask3 = (LinearLayout) rootView.findViewById(R.id.layout_task_3);
         layoutTask4 = (LinearLayout) rootView.findViewById(R.id.layout_task_4);
         textViewTask1 = (TextView) rootView.findViewById(R.id.textView_task_1);
         textViewTask2 = (TextView) rootView.findViewById(R.id.textView_task_2);
         textViewTask3 = (TextView) rootView.findViewById(R.id.textView_task_3);
         textViewTask4 = (TextView) rootView.findViewById(R.id.textView_task_4);


        // Reads the private preferences file, and an empty string is used when no UserId has been
        // stored.
        sharedpreferences = getActivity().getSharedPreferences("pref_user_details", Context.MODE_PRIVATE);
        userid = sharedpreferences.getString("UserId", "");

        textViewTitle.setText(datum.getTitle());
        textViewDesc.setText(datum.getSubtitle());
        // The amount gets a leading plus sign, so a total of 50 shows as "+50".
        textViewAmount.setText("+"+datum.getTotalAmount());

        // Any exception thrown while building the Glide request is caught and printed, so a bad
        // icon request does not stop the task rows or listeners from being set up. The placeholder
        // shows while loading and again if the load fails.
        try {
            Glide.with(getActivity())
                    .load("http://offers-api.example/webservice/assets/app_icon/" + datum.getIcon())
                    .fitCenter()
                    .dontAnimate()
                    .placeholder(R.drawable.new_offer)
                    .error(R.drawable.new_offer)
                    .into(imageViewIcon);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Show up to four task rows, one per task of the offer
        if (datum.getTask()!=null && datum.getTask().size()>0){
            // Indexes 0 to 3 each map to a fixed row. Tasks past the fourth match no branch and
            // are skipped, and rows without a task keep the visibility set in the layout. For
            // example, two tasks fill rows 1 and 2 only.
            for (int i=0;i<datum.getTask().size();i++){
                if (i==0){
                    layoutTask1.setVisibility(View.VISIBLE);
                    // The row text is the task name, then " to win ", then its amount, then the
                    // coin suffix.
                    textViewTask1.setText(datum.getTask().get(i).getTask()+" to win "+datum.getTask().get(i).getAmount()+" Panda coins.");
                }else if (i==1){
                    layoutTask2.setVisibility(View.VISIBLE);
                    textViewTask2.setText(datum.getTask().get(i).getTask()+" to win "+datum.getTask().get(i).getAmount()+" Panda coins.");
                }
                else if (i==2){
                    layoutTask3.setVisibility(View.VISIBLE);
                    textViewTask3.setText(datum.getTask().get(i).getTask()+" to win "+datum.getTask().get(i).getAmount()+" Panda coins.");
                }
                else if (i==3){
                    layoutTask4.setVisibility(View.VISIBLE);
                    textViewTask4.setText(datum.getTask().get(i).getTask()+" to win "+datum.getTask().get(i).getAmount()+" Panda coins.");
                }
            }

        }

        // Listeners are attached last, so datum is already assigned when the download click reads
        // it.
        clickListener();
    }

    private void clickListener() {
        top_paying_back_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Pops the top back stack entry, which returns to the previous screen.
                getActivity().getSupportFragmentManager().popBackStack();
            }
        });
        buttonDownload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // Exceptions from reading the link are caught here, and openBrowser catches
                    // its own failures separately.
                    openBrowser(datum.getTrackingLink());
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
    }
    /**
     * Opens the given link with an ACTION_VIEW intent, so any installed app that handles the link
     * can take it.
     */
    public void openBrowser(String url) {

        try {
            // Default to http when the link has no scheme
            if (!url.startsWith("http://") && !url.startsWith("https://")) {
                url = "http://" + url;
            }
            Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            // startActivity throws if no app can handle the intent, and the catch below only
            // prints the trace.
            getActivity().startActivity(browserIntent);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
