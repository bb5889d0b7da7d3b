// Stand-in for com.google.android.gms.ads.rewarded.RewardItem (Mobile Ads SDK stand-in, see MobileAds).
package com.google.android.gms.ads.rewarded;

public interface RewardItem {
    int getAmount();

    String getType();
}
