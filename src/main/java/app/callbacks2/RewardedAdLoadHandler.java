/*
 * Load callback for the rewarded ad on the ads screen. On failure it clears the stored ad and
 * shows the loading-failed text on the ads button. On success it stores the ad, attaches an
 * AdFullScreenCallback and enables the button with the free coin text. It then sets the
 * server-side verification user id and wires the button's click listener.
 */
package app.callbacks2;

import android.util.Log;
import android.widget.Button;

import ir.welrovik.app.android.boster.play.App;
import ir.welrovik.app.android.boster.play.R;
import ir.welrovik.app.android.boster.play.views.activities.coin.GoogleAdsActivity;

import app.listeners.ActivityClickListener2;
import kotlin.jvm.internal.Intrinsics;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.google.android.gms.ads.rewarded.ServerSideVerificationOptions;

public final class RewardedAdLoadHandler extends RewardedAdLoadCallback {
    
    public final GoogleAdsActivity activity;
    
    public RewardedAdLoadHandler(GoogleAdsActivity activity) {
        super();
        this.activity = activity;
    }
    
    @Override
    public final void onAdFailedToLoad(LoadAdError error) {
        // Clearing the field means the activity holds no earlier ad after a failed load.
        activity.rewardedAd = null;
        String message = "onRewardedAdFailedToLoad----******* " + error.getMessage() + " *** " + error;
        if (message != null) Log.i("AppLog", message);
        ((Button) activity.findCachedViewById(R.id.btnAds)).setText(activity.getString(R.string.ads_loading_failed));
    }
    
    @Override
    public final void onAdLoaded(RewardedAd ad) {
        Intrinsics.checkNotNullParameter(ad, "p0");
        Log.i("AppLog", "onRewardedAdLoadedSuccessfully----****");
        // The ad is stored before the options are built, because the verification options are
        // applied through activity.rewardedAd.
        activity.rewardedAd = ad;
        ad.setFullScreenContentCallback(new AdFullScreenCallback(activity));
        ((Button) activity.findCachedViewById(R.id.btnAds)).setEnabled(true);
        ((Button) activity.findCachedViewById(R.id.btnAds)).setText(activity.getString(R.string.free_coin_ads));
        ServerSideVerificationOptions.Builder optionsBuilder = new ServerSideVerificationOptions.Builder();
        String packageName = App.packageName;
        // The user id comes from the userId preference; when none is saved, the default -1 is sent
        // as the string "-1".
        optionsBuilder.setUserId(String.valueOf(App.ShopPreferences.getPreferences().getInt("userId", -1)));
        ServerSideVerificationOptions options = optionsBuilder.build();
        RewardedAd rewardedAd = activity.rewardedAd;
        // The click listener is attached only after the ad and its verification options are in
        // place.
        if (rewardedAd != null) rewardedAd.setServerSideVerificationOptions(options);
        ((Button) activity.findCachedViewById(R.id.btnAds)).setOnClickListener(new ActivityClickListener2(1, activity));
    }
}
