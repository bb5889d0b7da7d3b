// Stand-in for com.google.android.gms.ads.initialization.InitializationStatus (Mobile Ads SDK stand-in, see
// MobileAds): the state of each mediation adapter (none here).
package com.google.android.gms.ads.initialization;

import java.util.Map;

public interface InitializationStatus {
    Map<String, Object> getAdapterStatusMap();
}
