/*
 * Ends the change-password request for ChangePassActivity. The response and failure paths each
 * call the base class first, which for a response routes to onApiSuccess or onApiError. Each then
 * removes the screen's loading overlay, whatever the outcome.
 */
package app.listeners4;

import android.widget.Toast;

import app.network.ApiErrorHandler;
import app.widgets.LoadingDialog;
import ir.welrovik.app.android.boster.play.R;
import ir.welrovik.app.android.boster.play.models.responses.EnhancedResponse;
import ir.welrovik.app.android.boster.play.views.activities.user.ChangePassActivity;
import retrofit2.Call;
import retrofit2.Response;

/**
 * Result of changing the password from the profile: the loading dialog closes on every answer; on
 * success a toast and the screen closes, errors go to the screen's error dialog.
 */
public final class PasswordChangeCallback extends ApiErrorHandler<EnhancedResponse> {
    public final ChangePassActivity activity;

    public PasswordChangeCallback(ChangePassActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(Call<EnhancedResponse> call, Response<EnhancedResponse> response) {
        super.onResponse(call, response);
        // Read into a local once so the null check and the dismiss act on the same overlay.
        // Dismissing an overlay already dismissed does nothing, since its view is then null.
        LoadingDialog loadingDialog = this.activity.progressHelper;
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public final void onFailure(Call<EnhancedResponse> call, Throwable t) {
        super.onFailure(call, t);
        // Same removal as in onResponse, for a call that ended without a response.
        LoadingDialog loadingDialog = this.activity.progressHelper;
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public final void onApiSuccess(Response<EnhancedResponse> response) {
        Toast.makeText(this.activity, R.string.change_pass_successfully, Toast.LENGTH_SHORT).show();
        this.activity.finish();
    }

    @Override
    public final void onApiError(EnhancedResponse response) {
        this.activity.handleErrorResponse(response);
    }
}
