// Stand-in for the Unity Ads entry point: ready once initialised, a shown video finishes completed.
package com.unity3d.ads;

import android.app.Activity;

import com.unity3d.ads.properties.SdkProperties;

public class UnityAds {

    public enum FinishState {
        COMPLETED
    }

    public enum UnityAdsError {
    }

    private static IUnityAdsListener listener;

    public static void setListener(IUnityAdsListener unityAdsListener) {
        listener = unityAdsListener;
    }

    public static void initialize(Activity activity, String gameId, IUnityAdsListener unityAdsListener) {
        listener = unityAdsListener;
        SdkProperties.setInitialized(true);
        listener.onUnityAdsReady("rewardedVideo");
    }

    public static boolean isReady() {
        return SdkProperties.isInitialized();
    }

    public static void show(Activity activity) {
        listener.onUnityAdsStart("rewardedVideo");
        listener.onUnityAdsFinish("rewardedVideo", FinishState.COMPLETED);
    }
}
