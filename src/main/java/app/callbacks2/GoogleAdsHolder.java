package app.callbacks2;

import ir.welrovik.app.android.boster.play.views.activities.coin.GoogleAdsActivity;

/**
 * Only holds a reference to the ads activity; it has no behavior of its own.
 */
public final class GoogleAdsHolder {
    
    public final GoogleAdsActivity activity;
    
    public GoogleAdsHolder(GoogleAdsActivity activity) {
        this.activity = activity;
    }
}
