/*
 * Handles a reply on the phone-verification screen where success does nothing beyond closing the
 * loading dialog. API errors go to the activity's error handler. The dialog is closed in
 * onResponse and onFailure, so every delivered response and every failure leaves the screen
 * unblocked.
 */
package app.listeners4;

import app.network.ApiErrorHandler;
import app.widgets.LoadingDialog;
import ir.welrovik.app.android.boster.play.models.responses.EnhancedResponse;
import ir.welrovik.app.android.boster.play.views.activities.user.PhoneVerificationActivity;

import retrofit2.Call;
import retrofit2.Response;

import kotlin.jvm.internal.Intrinsics;

public final class PhoneVerifyCallback extends ApiErrorHandler<EnhancedResponse> {

    public final PhoneVerificationActivity activity;

    public PhoneVerifyCallback(PhoneVerificationActivity phoneVerificationActivity) {
        this.activity = phoneVerificationActivity;
    }

    @Override
    public final void onApiSuccess(Response<EnhancedResponse> response) {
        // The response is only null-checked; nothing is read from it.
        Intrinsics.checkNotNullParameter(response, "response");
    }

    @Override
    public final void onApiError(EnhancedResponse response) {
        // The error body is passed on unchanged; closing the dialog is left to onResponse.
        this.activity.handleErrorResponse(response);
    }

    @Override
    public final void onResponse(Call<EnhancedResponse> call, Response<EnhancedResponse> response) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(response, "response");
        super.onResponse(call, response);
        // Dismissed after super.onResponse for every response delivered here.
        LoadingDialog loadingDialog = this.activity.progressHelper;
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public final void onFailure(Call<EnhancedResponse> call, Throwable t) {
        // Runs when no HTTP response arrived; the dialog is closed after the parent's failure
        // handling.
        super.onFailure(call, t);
        LoadingDialog loadingDialog = this.activity.progressHelper;
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }
}
