package app.callbacks2;

import android.util.Log;

import ir.welrovik.app.android.boster.play.views.activities.coin.GoogleAdsActivity;

/**
 * Logs the ad's full-screen events under the AppLog tag.
 */
public final class AdFullScreenCallback extends k6.b_2 {

    public final GoogleAdsActivity activity;

    public AdFullScreenCallback(GoogleAdsActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void g() {
        // Clears the stored ad once it has shown, so the activity holds no ad until another one
        // loads.
        Log.i("AppLog", "Ad showed fullscreen content.");
        activity.rewardedAd = null;
    }

    @Override
    public final void e() {
        Log.i("AppLog", "Ad was dismissed.");
    }

    @Override
    public final void f() {
        Log.i("AppLog", "Ad failed to show.");
    }
}
