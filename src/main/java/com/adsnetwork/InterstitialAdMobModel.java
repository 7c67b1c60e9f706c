// Holds the AdMob interstitial; the ad service is not rebuilt here (no AdMob interstitial stand-in), so showing it displays nothing.
package com.adsnetwork;

import android.app.Activity;

public class InterstitialAdMobModel {

    /**
     * The activity argument is not kept, so instances hold no state at all.
     */
    public InterstitialAdMobModel(Activity activity) {
    }

    public void showInterstitialAd() {
    }
}
