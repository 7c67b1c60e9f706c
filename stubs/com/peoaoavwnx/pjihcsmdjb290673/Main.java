// Stand-in for the offer-wall SDK's main object: showing a cached ad does nothing.
package com.peoaoavwnx.pjihcsmdjb290673;

public class Main {

    public void showCachedAd(AdConfig.AdType adType, AdListener listener) {
    }
}
