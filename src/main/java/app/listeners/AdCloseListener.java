package app.listeners;

import ir.welrovik.app.android.boster.play.views.activities.MainActivity;

/**
 * Keeps no state; a() changes no field.
 */
public final class AdCloseListener implements l5.b_2 {
    @Override
    public final void a() {
        // Only reads the cached rewarded ad; nothing else is done here.
        v5.a_2 rewardedAd = MainActivity.rewardedAd;
    }
}
