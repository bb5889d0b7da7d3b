/*
 * Handles the reply to the terms-acceptance request sent by ButtonClickListener2 kind 0. An error
 * response is passed to the activity's handleErrorResponse; success shows a request_submitted
 * toast and closes the activity.
 */
package app.listeners;

import android.widget.Toast;

import app.network.ApiErrorHandler;

import ir.welrovik.app.android.boster.play.R;
import ir.welrovik.app.android.boster.play.models.responses.EnhancedResponse;
import ir.welrovik.app.android.boster.play.views.activities.TermsActivity;

import retrofit2.Response;

import kotlin.jvm.internal.Intrinsics;

public final class TermsSubmitCallback extends ApiErrorHandler<EnhancedResponse> {
    public final TermsActivity activity;

    public TermsSubmitCallback(TermsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onApiError(EnhancedResponse enhancedResponse) {
        activity.handleErrorResponse(enhancedResponse);
    }

    @Override
    public final void onApiSuccess(Response<EnhancedResponse> response) {
        Intrinsics.checkNotNullParameter(response, "response");
        TermsActivity activity = this.activity;
        activity.getClass();
        String string = this.activity.getString(R.string.request_submitted);
        Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.request_submitted)");
        Toast.makeText(activity, string, Toast.LENGTH_SHORT).show();
        // The toast stays visible after finish because the system shows toasts outside the
        // activity's window.
        this.activity.finish();
    }
}
