/*
 * Shows the terms and conditions as a remote web page in a WebView, reusing the how-it-works
 * layout with its title changed and a banner ad loaded. Both the back image and the system back
 * key finish the activity.
 */
package com.quanoDex;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.cash.panda.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class Term_and_condition extends AppCompatActivity{

    WebView myWebView;
    private AdView adView;
    private TextView textView;
    ImageView img_back_btn;
    FragmentTransaction transaction;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.how_it_work_layout);

        textView = (TextView) findViewById(R.id.textView_title);
        textView.setText("Terms & Conditions");
        adView = (AdView) findViewById(R.id.adView_admob_banner);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        img_back_btn = (ImageView) findViewById(R.id.img_back_btn);
        myWebView = (WebView) findViewById(R.id.webView_how_it_work);
        // The page is requested over plain HTTP every time onCreate runs, so recreating the
        // activity loads it again.
        myWebView.loadUrl("http://rewards.example/terms.html");

        img_back_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // finish runs before the default back handling, so the activity closes however
        // super.onBackPressed behaves.
        finish();
        super.onBackPressed();
    }
}
