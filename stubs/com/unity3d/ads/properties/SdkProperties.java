// Stand-in for Unity Ads' SDK state.
package com.unity3d.ads.properties;

public class SdkProperties {

    private static boolean initialized;

    public static boolean isInitialized() {
        return initialized;
    }

    public static void setInitialized(boolean value) {
        initialized = value;
    }
}
