/*
 * Shows a bundled HTML help page in a WebView, with an AdMob banner loaded in the same layout,
 * each time the fragment's view is created.
 */
package com.quanoDex;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.app.cash.panda.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class other_problem extends Fragment {

    View mRootView;
    private AdView adView;
    FragmentTransaction transaction;

    WebView myWebView;

    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflated without a parent, so layout attributes on the root element are not turned into
        // layout params here; the fragment manager attaches the view later.
        mRootView = inflater.inflate(R.layout.how_it_work_layout, null);

        adView = (AdView) mRootView.findViewById(R.id.adView_admob_banner);

        AdRequest adRequest = new AdRequest.Builder()
                .build();

        adView.loadAd(adRequest);

        myWebView = (WebView) mRootView.findViewById(R.id.webView_how_it_work);

        myWebView.loadUrl("file:///android_asset/other_problems.html");

        return mRootView;
    }

}
