// Stand-in for com.google.android.gms.ads.rewarded.RewardedAdLoadCallback (Mobile Ads SDK stand-in, see
// MobileAds).
package com.google.android.gms.ads.rewarded;

import com.google.android.gms.ads.AdLoadCallback;

public abstract class RewardedAdLoadCallback extends AdLoadCallback<RewardedAd> {
}
