// Stand-in for the offer-wall SDK's ad types.
package com.peoaoavwnx.pjihcsmdjb290673;

public class AdConfig {

    public enum AdType {
        smartwall
    }
}
