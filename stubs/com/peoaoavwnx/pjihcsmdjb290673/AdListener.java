// Stand-in for the offer-wall SDK's callbacks.
package com.peoaoavwnx.pjihcsmdjb290673;

public interface AdListener {

    enum ErrorType {
    }

    void onAdLoading();

    void onAdLoaded();

    void onAdCached(AdConfig.AdType adType);

    void onAdExpanded();

    void onAdClicked();

    void onAdClosed();

    void onError(ErrorType errorType, String message);
}
