/*
 * Full-screen callback attached to each loaded rewarded ad. It logs the show, dismiss and failure
 * events, and once the ad is on screen it drops the activity's reference to it.
 */
package app.callbacks2;

import android.util.Log;

import ir.welrovik.app.android.boster.play.views.activities.coin.GoogleAdsActivity;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.AdError;

public final class AdFullScreenCallback extends FullScreenContentCallback {

    public final GoogleAdsActivity activity;

    public AdFullScreenCallback(GoogleAdsActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onAdShowedFullScreenContent() {
        Log.i("AppLog", "Ad showed fullscreen content.");
        // A rewarded ad can be shown only once, so the spent ad is forgotten.
        activity.rewardedAd = null;
    }

    @Override
    public final void onAdDismissedFullScreenContent() {
        Log.i("AppLog", "Ad was dismissed.");
    }

    @Override
    public final void onAdFailedToShowFullScreenContent(AdError adError) {
        Log.i("AppLog", "Ad failed to show.");
    }
}
