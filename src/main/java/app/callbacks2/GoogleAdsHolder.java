package app.callbacks2;

import android.util.Log;

import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;

import ir.welrovik.app.android.boster.play.views.activities.coin.GoogleAdsActivity;

/**
 * Receives the reward of the ad shown on the ads activity.
 */
public final class GoogleAdsHolder implements OnUserEarnedRewardListener {
    
    public final GoogleAdsActivity activity;
    
    public GoogleAdsHolder(GoogleAdsActivity activity) {
        this.activity = activity;
    }

    /**
     * The server credits the coins for the watched ad (the user id goes with the ad), so the reward
     * is only logged here.
     */
    @Override
    public final void onUserEarnedReward(RewardItem rewardItem) {
        Log.i("AppLog", "onUserEarnedReward " + rewardItem.getAmount() + " " + rewardItem.getType());
    }
}
