// Stand-in for the Chartboost entry point: ready once created, a shown rewarded video is watched to the end.
package com.chartboost.sdk;

import android.app.Activity;

public class Chartboost {

    private static ChartboostDelegate delegate;
    private static boolean created;

    public static void setAutoCacheAds(boolean autoCache) {
    }

    public static void setCustomId(String customId) {
    }

    public static void setDelegate(ChartboostDelegate chartboostDelegate) {
        delegate = chartboostDelegate;
    }

    public static void cacheRewardedVideo(String location) {
        delegate.didCacheRewardedVideo(location);
    }

    public static boolean hasRewardedVideo(String location) {
        return created;
    }

    public static void showRewardedVideo(String location) {
        if (!delegate.shouldDisplayRewardedVideo(location)) {
            return;
        }
        delegate.willDisplayVideo(location);
        delegate.didDisplayRewardedVideo(location);
        delegate.didCompleteRewardedVideo(location, 1);
        delegate.didCloseRewardedVideo(location);
        delegate.didDismissRewardedVideo(location);
    }

    public static void onCreate(Activity activity) {
        created = true;
    }

    public static void onStart(Activity activity) {
    }

    public static void onResume(Activity activity) {
    }

    public static void onPause(Activity activity) {
    }

    public static void onStop(Activity activity) {
    }

    public static void onDestroy(Activity activity) {
    }
}
