/*
 * Opens the country picker sheet each time the watched view on the forgotten-password screen gains
 * focus.
 */
package app.listeners4;

import android.view.View;

import app.ui2.CountriesModalFragment;
import ir.welrovik.app.android.boster.play.views.activities.user.ForgetPassActivity;

import kotlin.jvm.internal.Intrinsics;

public final class ForgetPassFocusListener implements View.OnFocusChangeListener {

    public final ForgetPassActivity activity;

    public ForgetPassFocusListener(ForgetPassActivity forgetPassActivity) {
        this.activity = forgetPassActivity;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        int i = ForgetPassActivity.defaultCode;
        Intrinsics.checkNotNullParameter(this.activity, "this$0");
        // Losing focus does nothing, and each new gain of focus shows another picker, added with
        // no fragment tag.
        if (hasFocus) {
            new CountriesModalFragment().show(this.activity.getSupportFragmentManager(), (String) null);
        }
    }
}
