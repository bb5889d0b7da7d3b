/*
 * Handles the reply to a password change sent from the phone-verification screen of the
 * forgotten-password flow. On success it shows a confirmation toast and closes that screen, while
 * API errors go to the activity's own error handler. The activity's loading dialog is closed after
 * every delivered response and after every transport failure. If progressHelper is null at that
 * point, nothing is dismissed.
 */
package app.listeners4;

import android.widget.Toast;

import app.network.ApiErrorHandler;
import app.widgets.LoadingDialog;
import ir.welrovik.app.android.boster.play.R;
import ir.welrovik.app.android.boster.play.models.responses.EnhancedResponse;
import ir.welrovik.app.android.boster.play.views.activities.user.ForgetPhoneVerificationActivity;

import retrofit2.Call;
import retrofit2.Response;

import kotlin.jvm.internal.Intrinsics;

public final class ChangePassCallback extends ApiErrorHandler<EnhancedResponse> {

    /**
     * The screen that supplies the toast context, the loading dialog and the error handling; it is
     * held for the whole call.
     */
    public final ForgetPhoneVerificationActivity activity;

    public ChangePassCallback(ForgetPhoneVerificationActivity phoneVerificationActivity) {
        this.activity = phoneVerificationActivity;
    }

    @Override
    public final void onApiSuccess(Response<EnhancedResponse> response) {
        Intrinsics.checkNotNullParameter(response, "response");
        Toast.makeText(this.activity, R.string.change_pass_successfully, Toast.LENGTH_SHORT).show();
        // Finishing returns the user to the screen beneath this one in the back stack.
        this.activity.finish();
    }

    @Override
    public final void onResponse(Call<EnhancedResponse> call, Response<EnhancedResponse> response) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(response, "response");
        // Dismissed after super.onResponse for every response delivered here, covering success
        // and error alike.
        super.onResponse(call, response);
        LoadingDialog loadingDialog = this.activity.progressHelper;
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public final void onFailure(Call<EnhancedResponse> call, Throwable t) {
        // Runs when no HTTP response arrived at all; the dialog is closed after the parent's
        // failure handling so the screen is not left blocked.
        super.onFailure(call, t);
        LoadingDialog loadingDialog = this.activity.progressHelper;
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public final void onApiError(EnhancedResponse response) {
        // The error body is passed on unchanged; closing the dialog is left to onResponse.
        this.activity.handleErrorResponse(response);
    }
}
