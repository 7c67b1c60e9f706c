// Stand-in for the AdMob reward: one coin.
package com.google.android.gms.ads.reward;

public class RewardItem {

    public String getType() {
        return "coin";
    }

    public int getAmount() {
        return 1;
    }
}
