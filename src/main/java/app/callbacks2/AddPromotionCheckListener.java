package app.callbacks2;

import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import ir.welrovik.app.android.boster.play.R;
import ir.welrovik.app.android.boster.play.views.activities.coin.AddPromotionActivity;

import kotlin.jvm.internal.Intrinsics;

/**
 * Check-change listener for the follow option in AddPromotionActivity. Checking it makes follow
 * the only selected promotion type and shows its settings. Unchecking it only hides those
 * settings.
 */
public final class AddPromotionCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final AddPromotionActivity activity;

    public AddPromotionCheckListener(AddPromotionActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        AddPromotionActivity addPromotionActivity = this.activity;
        int defaultValue = AddPromotionActivity.DEFAULT_VALUE;
        // Throws NullPointerException if the activity is null. Unchecking the other boxes fires
        // their own change listeners, if they have any. The hidden
        // follow layout takes up no space.
        Intrinsics.checkNotNullParameter(addPromotionActivity, "this$0");
        // Selecting this option clears the other promotion types and shows the follow settings
        if (isChecked) {
            ((CheckBox) addPromotionActivity.findCachedViewById(R.id.chkView)).setChecked(false);
            ((CheckBox) addPromotionActivity.findCachedViewById(R.id.chkComment)).setChecked(false);
            ((LinearLayout) addPromotionActivity.findCachedViewById(R.id.layoutFollow)).setVisibility(View.VISIBLE);
        } else {
            ((LinearLayout) addPromotionActivity.findCachedViewById(R.id.layoutFollow)).setVisibility(View.GONE);
        }
    }
}
