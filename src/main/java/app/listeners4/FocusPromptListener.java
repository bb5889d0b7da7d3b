/*
 * Shows a new countries picker over the signup screen, with no tag, each time the watched view
 * gains focus; losing focus does nothing.
 */
package app.listeners4;

import android.view.View;

import app.ui2.CountriesModalFragment;

import ir.welrovik.app.android.boster.play.views.activities.user.SignupActivity;

public final class FocusPromptListener implements View.OnFocusChangeListener {
    public final SignupActivity activity;

    @Override
    public final void onFocusChange(final View view, final boolean hasFocus) {
        final SignupActivity activity = this.activity;
        if (hasFocus) {
            new CountriesModalFragment().show(activity.getSupportFragmentManager(), null);
        }
    }
    
    public FocusPromptListener(final SignupActivity activity) {
        this.activity = activity;
    }
}
