// Stand-in for the Pokkt entry point: a rewarded video is cached at once and watched to the end when shown.
package com.pokkt;

import android.app.Activity;

public class PokktAds {

    public static void setPokktConfig(String appId, String securityKey, Activity activity) {
    }

    public static class VideoAd {

        private static VideoAdDelegate delegate;

        public static void setDelegate(VideoAdDelegate videoAdDelegate) {
            delegate = videoAdDelegate;
        }

        public static void cacheRewarded(String adName) {
            delegate.videoAdCachingCompleted(adName, true, 1);
        }

        public static void checkAdAvailability(String adName, boolean isRewarded) {
            delegate.videoAdAvailabilityStatus(adName, true, false);
        }

        public static void showRewarded(String adName) {
            delegate.videoAdDisplayed(adName, true);
            delegate.videoAdCompleted(adName, true);
            delegate.videoAdGratified(adName, false, 1);
            delegate.videoAdClosed(adName, true);
        }

        public interface VideoAdDelegate {

            void videoAdCachingCompleted(String adName, boolean available, double creditValue);

            void videoAdCachingFailed(String adName, boolean available, String message);

            void videoAdDisplayed(String adName, boolean available);

            void videoAdFailedToShow(String adName, boolean available, String message);

            void videoAdClosed(String adName, boolean available);

            void videoAdSkipped(String adName, boolean available);

            void videoAdCompleted(String adName, boolean available);

            void videoAdGratified(String adName, boolean expired, double creditValue);

            void videoAdAvailabilityStatus(String adName, boolean available, boolean wifiRequired);
        }
    }
}
