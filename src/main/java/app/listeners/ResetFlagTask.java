package app.listeners;

import ir.welrovik.app.android.boster.play.views.activities.MainActivity;

/**
 * Run to clear MainActivity's loading flag; it holds the activity until it runs.
 */
public final class ResetFlagTask implements Runnable {
    public final MainActivity activity;

    public ResetFlagTask(MainActivity activity) {
        this.activity = activity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        MainActivity mainActivity = this.activity;
        v5.a_2 rewardedAd = MainActivity.rewardedAd;
        nd.d_2.e(mainActivity, "this$0");
        // Only this flag is reset; the cached rewarded ad is left as it is.
        mainActivity.isLoading = false;
    }
}
