/*
 * Listens for the mobile ads SDK to finish initializing. The callback ignores the
 * InitializationStatus it receives and starts no follow-up such as loading an ad.
 */
package app.listeners;

import ir.welrovik.app.android.boster.play.views.activities.MainActivity;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.initialization.InitializationStatus;

public final class AdCloseListener implements OnInitializationCompleteListener {
    @Override
    public final void onInitializationComplete(InitializationStatus initializationStatus) {
        // Only reads the cached rewarded ad; nothing else is done here.
        RewardedAd rewardedAd = MainActivity.interstitialAd;
    }
}
