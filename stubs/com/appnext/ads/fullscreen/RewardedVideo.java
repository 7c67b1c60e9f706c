// Stand-in for the Appnext rewarded video (the app only declares a field of it).
package com.appnext.ads.fullscreen;

public class RewardedVideo {
}
