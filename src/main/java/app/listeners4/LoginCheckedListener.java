/*
 * Toggles the login form between username entry and phone entry. Checked shows the username field
 * and hides the phone layout; unchecked shows the phone layout and hides the username field.
 */
package app.listeners4;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import ir.welrovik.app.android.boster.play.R;
import ir.welrovik.app.android.boster.play.views.activities.user.LoginActivity;
import ir.welrovik.app.android.boster.play.views.customs.CustomEditText;

import kotlin.jvm.internal.Intrinsics;

public final class LoginCheckedListener implements CompoundButton.OnCheckedChangeListener {

    public final LoginActivity activity;

    public LoginCheckedListener(LoginActivity loginActivity) {
        this.activity = loginActivity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
        int i = LoginActivity.defaultCode;
        // Throws NullPointerException if the listener was built with a null activity.
        Intrinsics.checkNotNullParameter(this.activity, "this$0");
        // GONE removes the hidden input from the layout, so only one input takes up space.
        if (checked) {
            ((CustomEditText) this.activity.findCachedViewById(R.id.cedtUsername)).setVisibility(View.VISIBLE);
            ((LinearLayout) this.activity.findCachedViewById(R.id.layoutPhone)).setVisibility(View.GONE);
        } else {
            ((LinearLayout) this.activity.findCachedViewById(R.id.layoutPhone)).setVisibility(View.VISIBLE);
            ((CustomEditText) this.activity.findCachedViewById(R.id.cedtUsername)).setVisibility(View.GONE);
        }
    }
}
