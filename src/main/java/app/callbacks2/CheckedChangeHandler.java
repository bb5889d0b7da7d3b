/*
 * Reacts to a checkbox toggle on one of two screens, chosen by kind. When a box is checked, it
 * clears the other checkboxes so the options act as a single choice, and shows the input layout
 * that belongs to the toggled option. Unchecking only hides that layout and clears nothing.
 */
package app.callbacks2;

import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import ir.welrovik.app.android.boster.play.R;
import ir.welrovik.app.android.boster.play.views.activities.coin.AddPromotionActivity;
import ir.welrovik.app.android.boster.play.views.activities.social.AddVideoFromPhoneActivity;

import app.listeners.ThemedActivity;

/**
 * kind 0 handles the view option on AddPromotionActivity. Any other value handles the phone option
 * on AddVideoFromPhoneActivity.
 */
public final class CheckedChangeHandler implements CompoundButton.OnCheckedChangeListener {
    /**
     * 0 selects the promotion-screen branch and every other value selects the phone-video branch,
     * so host must be of the matching activity type or the cast below throws ClassCastException.
     */
    public final int kind;
    public final ThemedActivity host;

    public CheckedChangeHandler(ThemedActivity host, int kind) {
        this.kind = kind;
        this.host = host;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isToggled) {
        switch (kind) {
            case 0:
                AddPromotionActivity promotionActivity = (AddPromotionActivity) this.host;
                // setChecked(false) fires any listener attached to those boxes when their state
                // changes, such as OptionCheckListener's comment branch, which then hides its own
                // layout.
                if (isToggled) {
                    // Disselect the other options
                    ((CheckBox) promotionActivity.findCachedViewById(R.id.chkComment)).setChecked(false);
                    ((CheckBox) promotionActivity.findCachedViewById(R.id.chkFollower)).setChecked(false);
                    ((LinearLayout) promotionActivity.findCachedViewById(R.id.layoutView)).setVisibility(View.VISIBLE);
                } else {
                    ((LinearLayout) promotionActivity.findCachedViewById(R.id.layoutView)).setVisibility(View.GONE);
                }
                return;
            default:
                AddVideoFromPhoneActivity videoActivity = (AddVideoFromPhoneActivity) this.host;
                // Same single-choice rule for the video source: checking this box unchecks
                // chkYoutube and reveals the phone layout.
                if (isToggled) {
                    // Disselect the other option
                    ((CheckBox) videoActivity.findCachedViewById(R.id.chkYoutube)).setChecked(false);
                    ((LinearLayout) videoActivity.findCachedViewById(R.id.layoutPhone)).setVisibility(View.VISIBLE);
                } else {
                    ((LinearLayout) videoActivity.findCachedViewById(R.id.layoutPhone)).setVisibility(View.GONE);
                }
                return;
        }

    }
}
