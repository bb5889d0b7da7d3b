// Stand-in for com.google.android.gms.ads.AdLoadCallback (Mobile Ads SDK stand-in, see MobileAds).
package com.google.android.gms.ads;

public abstract class AdLoadCallback<AdT> {
    public void onAdLoaded(AdT ad) {
    }

    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }
}
