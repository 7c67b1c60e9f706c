/*
 * An activity that shows a banner ad above a WebView loading a fixed remote help page. The back
 * image and the system back key both go through onBackPressed, which closes the screen. It uses
 * the same layout as Hw_it_work.
 */
package com.quanoDex;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import com.app.cash.panda.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class Help extends AppCompatActivity {

    private AdView adView;


    ImageView img_back_btn;
    WebView myWebView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout must contain adView_admob_banner, img_back_btn and webView_how_it_work,
        // because Hw_it_work looks up the same ids.
        setContentView(R.layout.how_it_work_layout);
        adView = (AdView) findViewById(R.id.adView_admob_banner);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);


        img_back_btn=(ImageView)findViewById(R.id.img_back_btn);
        myWebView = (WebView)findViewById(R.id.webView_how_it_work);

        // No WebViewClient is set, so the WebView's default handling applies to links on this
        // page.
        myWebView.loadUrl("http://app.example/other_problems.html");
        img_back_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The back image calls the same path as the system back key.
                onBackPressed();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // finish() runs before the superclass back handling.
        finish();
        super.onBackPressed();
    }
}
