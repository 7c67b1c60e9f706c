// Stand-in for an AdColony interstitial: never expires, watched to the end when shown.
package com.adcolony.sdk;

public class AdColonyInterstitial {

    private final AdColonyInterstitialListener listener;

    AdColonyInterstitial(AdColonyInterstitialListener listener) {
        this.listener = listener;
    }

    public boolean isExpired() {
        return false;
    }

    public void show() {
        listener.onOpened(this);
        AdColony.rewardListener.onReward(new AdColonyReward());
        listener.onClosed(this);
    }
}
