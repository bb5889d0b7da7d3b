/*
 * Handles a checkbox toggle for one of two hosts chosen by kind. On the promotion screen, checking
 * the comment option clears the view and follower boxes and shows its layout. On a
 * SubmitResultModal, the box shows or hides the protest description.
 */
package app.callbacks2;

import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import ir.welrovik.app.android.boster.play.R;
import ir.welrovik.app.android.boster.play.views.activities.coin.AddPromotionActivity;

import app.dialogs.SubmitResultModal;

public final class OptionCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final int kind;
    /**
     * Declared as Object because the default branch uses a modal rather than an activity. It is
     * cast to the type the kind expects, and a mismatch throws ClassCastException.
     */
    public final Object host;

    public OptionCheckListener(int kind, Object host) {
        this.kind = kind;
        this.host = host;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isToggled) {
        switch (this.kind) {
            case 0:
                AddPromotionActivity promotionActivity = (AddPromotionActivity) this.host;
                if (isToggled) {
                    // Disselect the other options
                    ((CheckBox) promotionActivity.findCachedViewById(R.id.chkView)).setChecked(false);
                    ((CheckBox) promotionActivity.findCachedViewById(R.id.chkFollower)).setChecked(false);
                    ((LinearLayout) promotionActivity.findCachedViewById(R.id.layoutComment)).setVisibility(View.VISIBLE);
                } else {
                    ((LinearLayout) promotionActivity.findCachedViewById(R.id.layoutComment)).setVisibility(View.GONE);
                }
                return;
            default:
                SubmitResultModal modal = (SubmitResultModal) this.host;
                ((TextView) modal.findCachedView(R.id.tvProtestDesc)).setVisibility(isToggled ? View.VISIBLE : View.GONE);
                return;
        }

    }
}
