/*
 * Full-screen callback for a rewarded ad shown over PostDetailsActivity. When the ad is dismissed
 * or fails to show, it clears the shared static MainActivity.interstitialAd slot, makes the
 * layoutPlayer view visible again and asks the activity to restore its player.
 */
package app.listeners3;

import android.view.View;

import ir.welrovik.app.android.boster.play.R;
import ir.welrovik.app.android.boster.play.views.activities.MainActivity;
import ir.welrovik.app.android.boster.play.views.activities.social.PostDetailsActivity;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.AdError;

public final class AdPlayerCallback extends FullScreenContentCallback
{
    public final PostDetailsActivity activity;

    public AdPlayerCallback(PostDetailsActivity activity)
    {
        this.activity = activity;
    }

    /**
     * Nothing happens when the ad appears; the player is brought back only on dismissal or
     * failure.
     */
    @Override
    public void onAdShowedFullScreenContent()
    {

    }

    @Override
    public void onAdDismissedFullScreenContent()
    {
        RewardedAd previousAd = MainActivity.interstitialAd;
        MainActivity.interstitialAd = null;
        activity.findCachedViewById(R.id.layoutPlayer).setVisibility(View.VISIBLE);
        activity.restorePlayer();
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError)
    {
        // Same recovery as on dismissal, so an ad that never shows does not leave the player
        // layout hidden.
        MainActivity.interstitialAd = null;
        activity.findCachedViewById(R.id.layoutPlayer).setVisibility(View.VISIBLE);
        activity.restorePlayer();
    }
}
