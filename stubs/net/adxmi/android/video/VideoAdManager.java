// Stand-in for Adxmi's video manager (the app shows no Adxmi video, so no reward comes).
package net.adxmi.android.video;

import android.content.Context;

public class VideoAdManager {

    private static final VideoAdManager instance = new VideoAdManager();

    public static VideoAdManager getInstance(Context context) {
        return instance;
    }

    public static void setUsingServerCallBack(boolean using) {
    }

    public void setCustomUserId(String userId) {
    }

    public void registerRewards(VideoRewardsListener listener) {
    }

    public void unRegisterRewards(VideoRewardsListener listener) {
    }

    public void onDestroy() {
    }
}
