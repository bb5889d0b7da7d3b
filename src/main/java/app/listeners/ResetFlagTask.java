/*
 * Runnable that, when run, sets exitPending to false on the MainActivity given at construction.
 * The reference is checked for null only at run time, so a null activity throws then rather than
 * when the task is built.
 */
package app.listeners;

import ir.welrovik.app.android.boster.play.views.activities.MainActivity;
import kotlin.jvm.internal.Intrinsics;
import com.google.android.gms.ads.rewarded.RewardedAd;

public final class ResetFlagTask implements Runnable {
    public final MainActivity activity;

    public ResetFlagTask(MainActivity activity) {
        this.activity = activity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        MainActivity mainActivity = this.activity;
        RewardedAd rewardedAd = MainActivity.interstitialAd;
        Intrinsics.checkNotNullParameter(mainActivity, "this$0");
        mainActivity.exitPending = false;
    }
}
