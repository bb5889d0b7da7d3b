package app.listeners;

import android.util.Log;

import ir.welrovik.app.android.boster.play.views.activities.MainActivity;

/**
 * Keeps MainActivity.rewardedAd in step with the last load: null after a failure, the ad after a
 * success.
 */
public final class RewardedAdCallback extends ba.c_2 {
    @Override
    public final void f(h5.l_2 loadAdError) {
        // Cleared first, so after a failed load no earlier ad stays cached.
        MainActivity.rewardedAd = null;
        String message = android.support.v4.media.a_2.c("onRewardedAdFailedToLoad----******* ").append(loadAdError.b).append(" *** ").append(loadAdError).toString();
        if (message != null) {
            Log.i("AppLog", message);
        }
    }

    @Override
    public final void g(v5.a_2 ad) {
        nd.d_2.e(ad, "ad");
        Log.i("AppLog", "onRewardedAdLoadedSuccessfully----****");
        MainActivity.rewardedAd = ad;
    }
}
