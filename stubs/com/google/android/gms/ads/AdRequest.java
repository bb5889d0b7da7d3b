// Stand-in for com.google.android.gms.ads.AdRequest (Mobile Ads SDK stand-in, see MobileAds).
package com.google.android.gms.ads;

public class AdRequest {
    protected AdRequest(Builder builder) {
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest(this);
        }
    }
}
