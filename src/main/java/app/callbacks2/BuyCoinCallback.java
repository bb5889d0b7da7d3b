/*
 * Handles the server reply to a coin payment for BuyCoinActivity. A success clears the activity's
 * paymentId, shows a toast and closes the screen, and an API error is passed to
 * handleErrorResponse. Unlike the other onResponse overrides here, this one dismisses the progress
 * dialog before calling the base class, and onApiError dismisses it as well.
 */
package app.callbacks2;

import android.widget.Toast;

import app.network.ApiErrorHandler;
import app.widgets.LoadingDialog;

import ir.welrovik.app.android.boster.play.R;
import ir.welrovik.app.android.boster.play.models.responses.EnhancedResponse;
import ir.welrovik.app.android.boster.play.models.responses.PaymentStartResponse;
import ir.welrovik.app.android.boster.play.views.activities.coin.BuyCoinActivity;

import kotlin.jvm.internal.Intrinsics;

import retrofit2.Call;
import retrofit2.Response;

public final class BuyCoinCallback extends ApiErrorHandler<PaymentStartResponse> {
    public final BuyCoinActivity activity;

    public BuyCoinCallback(BuyCoinActivity buyCoinActivity) {
        this.activity = buyCoinActivity;
    }

    @Override
    public final void onResponse(Call<PaymentStartResponse> call, Response<PaymentStartResponse> response) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(response, "response");
        LoadingDialog loadingDialog = this.activity.progressHelper;
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        // The dialog is already dismissed by the time the base class handles the reply.
        super.onResponse(call, response);
    }

    @Override // app.network.ApiErrorHandler
    public final void onApiError(EnhancedResponse errorResponse) {
        LoadingDialog loadingDialog = this.activity.progressHelper;
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        this.activity.handleErrorResponse(errorResponse);
    }

    @Override // app.network.ApiErrorHandler
    public final void onApiSuccess(Response<PaymentStartResponse> response) {
        Intrinsics.checkNotNullParameter(response, "response");
        BuyCoinActivity buyCoinActivity = this.activity;
        // paymentId goes back to 0 once the payment succeeds, before the toast and finish().
        buyCoinActivity.paymentId = 0;
        Toast.makeText(buyCoinActivity, buyCoinActivity.getString(R.string.success_payment), 1).show();
        this.activity.finish();
    }
}
