/*
 * Switches the forgotten-password form between email entry and phone entry when a toggle changes.
 * Checked shows the email field and hides the phone layout, and unchecked does the reverse. After
 * each change exactly one of the two inputs is visible.
 */
package app.listeners4;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import ir.welrovik.app.android.boster.play.R;
import ir.welrovik.app.android.boster.play.views.activities.user.ForgetPassActivity;
import ir.welrovik.app.android.boster.play.views.customs.CustomEditText;

import kotlin.jvm.internal.Intrinsics;

public final class ForgetPassCheckedListener implements CompoundButton.OnCheckedChangeListener {

    public final ForgetPassActivity activity;

    public ForgetPassCheckedListener(ForgetPassActivity forgetPassActivity) {
        this.activity = forgetPassActivity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
        int i = ForgetPassActivity.defaultCode;
        // Throws NullPointerException if the listener was built with a null activity.
        Intrinsics.checkNotNullParameter(this.activity, "this$0");
        // GONE rather than INVISIBLE takes the hidden input out of the layout, so the visible one
        // takes its place.
        if (checked) {
            ((CustomEditText) this.activity.findCachedViewById(R.id.cedtEmail)).setVisibility(View.VISIBLE);
            ((LinearLayout) this.activity.findCachedViewById(R.id.layoutPhone)).setVisibility(View.GONE);
        } else {
            ((LinearLayout) this.activity.findCachedViewById(R.id.layoutPhone)).setVisibility(View.VISIBLE);
            ((CustomEditText) this.activity.findCachedViewById(R.id.cedtEmail)).setVisibility(View.GONE);
        }
    }
}
