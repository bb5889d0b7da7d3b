/*
 * Handles the reply to a leave-clan request for ClanDetailsActivity. An error response is handed
 * to the activity's handleErrorResponse and a success closes the activity. After any reply or
 * network failure, the activity's loading dialog is dismissed once the base handler has run.
 */
package app.listeners2;

import app.network.ApiErrorHandler;
import app.widgets.LoadingDialog;
import ir.welrovik.app.android.boster.play.models.responses.EnhancedResponse;
import ir.welrovik.app.android.boster.play.views.activities.game.ClanDetailsActivity;
import retrofit2.Response;
import retrofit2.Call;

public final class ClanDetailsCallback extends ApiErrorHandler<EnhancedResponse> {
    public final ClanDetailsActivity activity;

    public ClanDetailsCallback(ClanDetailsActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onApiError(EnhancedResponse errorResponse) {
        activity.handleErrorResponse(errorResponse);
    }

    @Override
    public final void onApiSuccess(Response<EnhancedResponse> response) {
        activity.finish();
    }

    @Override
    public final void onResponse(Call<EnhancedResponse> call, Response<EnhancedResponse> apiResponse) {
        // The base handler runs first. The dialog is checked for null because the activity's
        // progressHelper field may not hold one.
        super.onResponse(call, apiResponse);
        LoadingDialog progressHelper = activity.progressHelper;
        if (progressHelper != null) {
            progressHelper.dismiss();
        }
    }

    @Override
    public final void onFailure(Call<EnhancedResponse> call, Throwable t) {
        super.onFailure(call, t);
        LoadingDialog progressHelper = activity.progressHelper;
        if (progressHelper != null) {
            progressHelper.dismiss();
        }
    }
}
