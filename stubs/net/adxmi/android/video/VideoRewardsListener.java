// Stand-in for Adxmi's video reward callback.
package net.adxmi.android.video;

public interface VideoRewardsListener {

    void onVideoRewards(int reward);
}
