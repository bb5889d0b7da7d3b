package ir.welrovik.app.android.boster.play.views.activities.coin;

import android.os.Bundle;
import android.view.Gravity;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import app.callbacks2.ButtonClickHandler;
import app.callbacks2.RewardedAdLoadHandler;
import app.listeners.ThemedActivity;
import app.widgets.ToolbarImageButton;
import app.widgets.ToolbarTextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.rewarded.RewardedAd;

import ir.welrovik.app.android.boster.play.R;

/**
 * Free coins for watching a rewarded ad. The coins the server grants come in the "rewardCoins"
 * extra; the ad button stays disabled until RewardedAdLoadHandler has an ad, and the user id goes
 * with the ad so that the server credits the reward.
 */
public final class GoogleAdsActivity extends ThemedActivity {
    public static final int defaultCode = 0;

    /** The loaded ad; null until one loads and again once it has shown. */
    public RewardedAd rewardedAd;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_google_ads);
        Toolbar toolbar = (Toolbar) findCachedViewById(R.id.toolbar);
        toolbar.setContentInsetsAbsolute(0, 0);
        ToolbarImageButton.Factory.create(this, toolbar, R.drawable.ic_back, Gravity.START, new ButtonClickHandler(this, 0)).applyTint();
        ToolbarTextView.Factory.create(this, R.string.how_farm_coin, toolbar);

        // Home opens this screen without the reward (only the buy-coin list passes it): then no coin text shows.
        if (getIntent().hasExtra("rewardCoins")) {
            ((TextView) findCachedViewById(R.id.tvRewardCoins)).setText(getString(R.string.coins_formula, getIntent().getStringExtra("rewardCoins")));
        }
        Button adsButton = (Button) findCachedViewById(R.id.btnAds);
        adsButton.setEnabled(false);
        adsButton.setText(R.string.loading_please_wait);
        // The same ad unit as the one MainActivity loads.
        RewardedAd.load(this, "ca-app-pub-0000000000000000/0000000000", new AdRequest.Builder().build(), new RewardedAdLoadHandler(this));
    }
}
