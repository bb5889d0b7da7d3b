// Stand-in for com.google.android.gms.ads.LoadAdError (Mobile Ads SDK stand-in, see MobileAds): why an ad
// did not load.
package com.google.android.gms.ads;

public class LoadAdError extends AdError {
    public LoadAdError(int code, String message, String domain) {
        super(code, message, domain);
    }
}
