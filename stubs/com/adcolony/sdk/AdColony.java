// Stand-in for the AdColony entry point: every interstitial request is filled at once.
package com.adcolony.sdk;

import android.app.Activity;

public class AdColony {

    static AdColonyRewardListener rewardListener;

    public static void configure(Activity activity, AdColonyAppOptions appOptions, String appId, String... zoneIds) {
    }

    public static void requestInterstitial(String zoneId, AdColonyInterstitialListener listener, AdColonyAdOptions adOptions) {
        listener.onRequestFilled(new AdColonyInterstitial(listener));
    }

    public static void setRewardListener(AdColonyRewardListener listener) {
        rewardListener = listener;
    }
}
