/*
 * Handles the reply to the patch request that updates an existing airdrop. A successful reply
 * closes the form by finishing the activity, and an error reply goes to the activity's error
 * handler. Every reply or failure dismisses the loading dialog stored in the activity's
 * progressHelper.
 */
package app.ui.handlers;

import ir.welrovik.app.android.boster.play.models.responses.EnhancedResponse;
import ir.welrovik.app.android.boster.play.views.activities.airdrop.AddAirDropActivity;

import retrofit2.Call;
import retrofit2.Response;

import app.network.ApiErrorHandler;
import app.widgets.LoadingDialog;
import kotlin.jvm.internal.Intrinsics;

public final class AirDropEditCallback extends ApiErrorHandler<EnhancedResponse> {
    public final AddAirDropActivity activity;

    public AirDropEditCallback(AddAirDropActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onApiError(EnhancedResponse errorBody) {

        activity.handleErrorResponse(errorBody);

    }

    @Override
    public final void onApiSuccess(Response<EnhancedResponse> response) {
        Intrinsics.checkNotNullParameter(response, "response");
        // The response body is not read; success alone ends the edit screen.
        activity.finish();
    }

    @Override
    public final void onResponse(Call<EnhancedResponse> call, Response<EnhancedResponse> response) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(response, "response");
        super.onResponse(call, response);
        LoadingDialog progressHelper = activity.progressHelper;
        if (progressHelper != null) {
            progressHelper.dismiss();
        }
    }

    @Override
    public final void onFailure(Call<EnhancedResponse> call, Throwable t) {
        // A failure keeps the screen open and only the dialog is closed.
        super.onFailure(call, t);
        LoadingDialog progressHelper = activity.progressHelper;
        if (progressHelper != null) {
            progressHelper.dismiss();
        }
    }
}
