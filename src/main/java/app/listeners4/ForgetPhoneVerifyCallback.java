/*
 * Handles a reply on the forgotten-password verification screen. On success it only shows a toast
 * and leaves the screen open. API errors go to the activity's error handler. The loading dialog is
 * closed in onResponse and onFailure, not in the two outcome methods.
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

public final class ForgetPhoneVerifyCallback extends ApiErrorHandler<EnhancedResponse> {

    public final ForgetPhoneVerificationActivity activity;

    public ForgetPhoneVerifyCallback(ForgetPhoneVerificationActivity forgetPhoneVerificationActivity) {
        this.activity = forgetPhoneVerificationActivity;
    }

    @Override
    public final void onApiSuccess(Response<EnhancedResponse> response) {
        Intrinsics.checkNotNullParameter(response, "response");
        // No navigation follows, so the user stays on the verification screen after the toast.
        Toast.makeText(this.activity, R.string.recovery_password_link_sent_successfully, Toast.LENGTH_SHORT).show();
    }

    @Override
    public final void onApiError(EnhancedResponse response) {
        // The error body is passed on unchanged; the dialog is closed in onResponse.
        this.activity.handleErrorResponse(response);
    }

    /**
     * Dismissal sits here, not in onApiSuccess or onApiError, and runs after super.onResponse
     * for every response delivered to this method.
     */
    @Override
    public final void onResponse(Call<EnhancedResponse> call, Response<EnhancedResponse> response) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(response, "response");
        super.onResponse(call, response);
        LoadingDialog loadingDialog = this.activity.progressHelper;
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public final void onFailure(Call<EnhancedResponse> call, Throwable t) {
        // Runs when no HTTP response arrived; the dialog is closed after the parent's failure
        // handling so input is possible again.
        super.onFailure(call, t);
        LoadingDialog loadingDialog = this.activity.progressHelper;
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }
}
