/*
 * An activity, despite its name, that opens a live-chat web page in a WebView with JavaScript
 * enabled. A ProgressDialog is shown before the first load. MyWebViewClient shows it again
 * whenever a link is opened and dismisses it when a page finishes, so the dialog tracks each
 * navigation. ADJUST_RESIZE shrinks the window when the soft keyboard opens, keeping the chat
 * input in view.
 */
package com.quanoDex;

import android.app.Activity;
import android.app.ProgressDialog;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.cash.panda.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class LiveChateFragmnet extends Activity {

    /**
     * Shared between onCreate and MyWebViewClient, which shows and dismisses it.
     */
    ProgressDialog pd;
    ImageView iv_back;

    WebView myWebView;
    private AdView adView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        setContentView(R.layout.live_chate_fragmnet);

        adView = (AdView) findViewById(R.id.adView_admob_banner);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        TextView  toolbar_title_tv = (TextView) findViewById(R.id.toolbar_title_tv);
        // Typeface.createFromAsset throws if phosphate.ttf is missing from the assets, which would
        // stop onCreate.
        Typeface tf = Typeface.createFromAsset(getAssets(), "phosphate.ttf");
        toolbar_title_tv.setTypeface(tf);


        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


        pd = new ProgressDialog(this);
        myWebView=(WebView)findViewById(R.id.webview_livechate);

        pd.setMessage("Please wait Loading...");
        pd.show();
        // The client is set before loadUrl, so the first page's onPageFinished dismisses the
        // dialog.
        myWebView.setWebViewClient(new MyWebViewClient());
        myWebView.getSettings().setJavaScriptEnabled(true);

        myWebView.loadUrl("https://secure.livechatinc.com/licence/YOUR_LICENCE_ID/open_chat.cgi");
        myWebView.requestFocus();

    }
    /**
     * Keeps every navigation inside this WebView and ties the progress dialog to each page load.
     */
    private class MyWebViewClient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {

            // The WebView loads the URL itself, and returning true tells the WebView that this
            // method has handled the link.
            view.loadUrl(url);

            if (!pd.isShowing()) {
                pd.show();
            }
            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {


            // Dismisses the dialog only if it is showing, so a page that finishes after the dialog
            // has closed changes nothing.
            if (pd.isShowing()) {
                pd.dismiss();
            }
        }
    }
}
