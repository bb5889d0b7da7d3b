/*
 * Load callback for a rewarded ad that keeps its result in the static MainActivity.interstitialAd,
 * which other listeners also read. On success it logs under the tag AppLog and stores the ad. On
 * failure it clears the field to null and logs the error's message and full description.
 */
package app.listeners;

import android.util.Log;

import ir.welrovik.app.android.boster.play.views.activities.MainActivity;
import kotlin.jvm.internal.Intrinsics;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

public final class RewardedAdCallback extends RewardedAdLoadCallback {
    @Override
    public final void onAdFailedToLoad(LoadAdError loadAdError) {
        MainActivity.interstitialAd = null;
        String message = new StringBuilder("onRewardedAdFailedToLoad----******* ").append(loadAdError.getMessage()).append(" *** ").append(loadAdError).toString();
        if (message != null) {
            Log.i("AppLog", message);
        }
    }

    @Override
    public final void onAdLoaded(RewardedAd ad) {
        Intrinsics.checkNotNullParameter(ad, "ad");
        Log.i("AppLog", "onRewardedAdLoadedSuccessfully----****");
        MainActivity.interstitialAd = ad;
    }
}
