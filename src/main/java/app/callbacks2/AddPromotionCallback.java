/*
 * Handles the server reply to adding a promotion for AddPromotionActivity. On success it shows a
 * confirmation toast and closes the screen, and on an API error it hands the error to the
 * activity. On any response or network failure it dismisses the activity's progress dialog.
 * onApiError and onApiSuccess override the hooks declared by ApiErrorHandler, while onResponse and
 * onFailure run the base handling first and hide the dialog afterwards.
 */
package app.callbacks2;

import android.widget.Toast;

import app.network.ApiErrorHandler;
import app.widgets.LoadingDialog;

import ir.welrovik.app.android.boster.play.R;
import ir.welrovik.app.android.boster.play.models.responses.EnhancedResponse;
import ir.welrovik.app.android.boster.play.views.activities.coin.AddPromotionActivity;

import kotlin.jvm.internal.Intrinsics;

import retrofit2.Call;
import retrofit2.Response;

public final class AddPromotionCallback extends ApiErrorHandler<EnhancedResponse> {
    public final AddPromotionActivity activity;

    public AddPromotionCallback(AddPromotionActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(Call<EnhancedResponse> call, Response<EnhancedResponse> response) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(response, "response");
        // super.onResponse runs before the dialog is dismissed, so the dialog is still showing
        // while the base class handles the reply.
        super.onResponse(call, response);
        LoadingDialog loadingDialog = this.activity.progressHelper;
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    @Override // app.network.ApiErrorHandler
    public final void onApiError(EnhancedResponse errorResponse) {
        this.activity.handleErrorResponse(errorResponse);
    }

    @Override // app.network.ApiErrorHandler
    public final void onApiSuccess(Response<EnhancedResponse> response) {
        Intrinsics.checkNotNullParameter(response, "response");
        AddPromotionActivity addPromotionActivity = this.activity;
        // The toast uses the activity as its context, so it is
        // created before finish() is called.
        Toast.makeText(addPromotionActivity, addPromotionActivity.getString(R.string.promotion_add_successfully), Toast.LENGTH_LONG).show();
        this.activity.finish();
    }

    @Override
    public final void onFailure(Call<EnhancedResponse> call, Throwable t) {
        super.onFailure(call, t);
        LoadingDialog loadingDialog = this.activity.progressHelper;
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }
}
