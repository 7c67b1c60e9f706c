/*
 * A fragment that loads a banner ad and shows a bundled HTML page in a WebView. The back image
 * pops the hosting activity's fragment back stack. It inflates the same layout as the Help
 * activity but loads a local asset instead of a remote URL.
 */
package com.quanoDex;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;

import com.app.cash.panda.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class Hw_it_work extends Fragment {

    FragmentTransaction transaction;
    View mRootView;
    private AdView adView;

    ImageView img_back_btn;
    WebView myWebView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Because the layout is shared with Help, the ids used below must stay in
        // how_it_work_layout.
        mRootView = inflater.inflate(R.layout.how_it_work_layout, null);
        adView = (AdView)mRootView.findViewById(R.id.adView_admob_banner);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);


        img_back_btn=(ImageView)mRootView.findViewById(R.id.img_back_btn);
        img_back_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back image returns to the previous screen only if this fragment was added
                // with addToBackStack.
                getActivity().getSupportFragmentManager().popBackStack();
            }
        });






        myWebView = (WebView) mRootView.findViewById(R.id.webView_how_it_work);

        // Loads the page from the app's assets folder, so no network connection is needed.
        myWebView.loadUrl("file:///android_asset/how_it_work.html");



        return mRootView;

    }

}
