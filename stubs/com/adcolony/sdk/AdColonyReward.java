// Stand-in for an AdColony reward.
package com.adcolony.sdk;

public class AdColonyReward {
}
