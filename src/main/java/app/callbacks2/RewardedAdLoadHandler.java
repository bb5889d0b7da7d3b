package app.callbacks2;

import android.util.Log;
import android.widget.Button;

import ir.welrovik.app.android.boster.play.App;
import ir.welrovik.app.android.boster.play.R;
import ir.welrovik.app.android.boster.play.views.activities.coin.GoogleAdsActivity;

import app.listeners.ActivityClickListener2;

public final class RewardedAdLoadHandler extends ba.c_2 {
    
    public final GoogleAdsActivity activity;
    
    public RewardedAdLoadHandler(GoogleAdsActivity activity) {
        super();
        this.activity = activity;
    }
    
    @Override
    public final void f(h5.l_2 error) {
        activity.rewardedAd = null;
        String message = "onRewardedAdFailedToLoad----******* " + error.b + " *** " + error;
        if (message != null) Log.i("AppLog", message);
        ((Button) activity.findCachedViewById(R.id.btnAds)).setText(activity.getString(R.string.ads_loading_failed));
    }
    
    @Override
    public final void g(v5.a_2 ad) {
        nd.d_2.e(ad, "p0");
        Log.i("AppLog", "onRewardedAdLoadedSuccessfully----****");
        activity.rewardedAd = ad;
        ad.b(new AdFullScreenCallback(activity));
        ((Button) activity.findCachedViewById(R.id.btnAds)).setEnabled(true);
        ((Button) activity.findCachedViewById(R.id.btnAds)).setText(activity.getString(R.string.free_coin_ads));
        v5.b_2.a_2 optionsBuilder = new v5.b_2.a_2();
        String packageName = App.packageName;
        // The user id from preferences is attached to the ad as a string. With no saved id, it
        // becomes "-1".
        optionsBuilder.a = String.valueOf(App.ShopPreferences.getPreferences().getInt("userId", -1));
        v5.b_2 options = new v5.b_2(optionsBuilder);
        v5.a_2 rewardedAd = activity.rewardedAd;
        // The click handler is set only after a successful load.
        if (rewardedAd != null) rewardedAd.c(options);
        ((Button) activity.findCachedViewById(R.id.btnAds)).setOnClickListener(new ActivityClickListener2(1, activity));
    }
}
