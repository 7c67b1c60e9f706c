// Stand-in for an IronSource placement: one coin.
package com.ironsource.mediationsdk.model;

public class Placement {

    public String getRewardName() {
        return "coin";
    }

    public int getRewardAmount() {
        return 1;
    }
}
