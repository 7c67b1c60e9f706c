// Stand-in for Unity Ads' web view: only the debugging switch the app sets.
package com.unity3d.ads.webview;

public class WebView {

    public static void setWebContentsDebuggingEnabled(boolean enabled) {
    }
}
