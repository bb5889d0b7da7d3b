/*
 * Handles the result of submitting a withdrawal request. After the base class processes any
 * response, the loading dialog is dismissed. Success shows a confirmation toast and closes the
 * screen, and an error response goes to the activity's error handler.
 */
package app.callbacks2;

import android.app.Activity;
import android.widget.Toast;

import ir.welrovik.app.android.boster.play.R;
import ir.welrovik.app.android.boster.play.models.responses.EnhancedResponse;
import ir.welrovik.app.android.boster.play.models.responses.WithdrawalRequestResponse;
import ir.welrovik.app.android.boster.play.views.activities.coin.WithdrawalMainActivity;

import app.network.ApiErrorHandler;
import app.widgets.LoadingDialog;

import retrofit2.Call;
import retrofit2.Response;

public final class WithdrawalRequestCallback extends ApiErrorHandler<WithdrawalRequestResponse> {
    public final WithdrawalMainActivity activity;

    @Override
    public final void onResponse(Call<WithdrawalRequestResponse> call, Response<WithdrawalRequestResponse> response) {
        // Dismissing here covers both the success and error outcomes in one place; onFailure does
        // the same for transport failures.
        super.onResponse(call, response);
        LoadingDialog loadingDialog = this.activity.progressHelper;
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }

    }

    @Override
    public final void onApiSuccess(Response<WithdrawalRequestResponse> response) {
        Activity activity = this.activity;
        Toast.makeText(activity, R.string.request_sent, Toast.LENGTH_SHORT).show();
        // Finishing the activity leaves the withdrawal screen once the request is accepted.
        activity.finish();
    }

    @Override
    public final void onApiError(EnhancedResponse errorResponse) {
        this.activity.handleErrorResponse(errorResponse);
    }

    @Override
    public final void onFailure(Call<WithdrawalRequestResponse> call, Throwable t) {
        super.onFailure(call, t);
        LoadingDialog loadingDialog = this.activity.progressHelper;
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    public WithdrawalRequestCallback(WithdrawalMainActivity activity) {
        super();

        this.activity = activity;
    }
}
