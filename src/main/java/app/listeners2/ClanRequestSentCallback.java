/*
 * Handles the reply to a clan invite sent from ClanRequestsActivity. An error response goes to the
 * activity's handleErrorResponse and a success shows a request-sent toast. After either a reply or
 * a network failure, the activity's loading dialog is dismissed. Unlike ClanDetailsCallback, a
 * success leaves the activity open.
 */
package app.listeners2;

import android.widget.Toast;

import app.network.ApiErrorHandler;
import app.widgets.LoadingDialog;
import ir.welrovik.app.android.boster.play.R;
import ir.welrovik.app.android.boster.play.models.responses.EnhancedResponse;
import ir.welrovik.app.android.boster.play.views.activities.game.ClanRequestsActivity;
import retrofit2.Response;
import retrofit2.Call;

public final class ClanRequestSentCallback extends ApiErrorHandler<EnhancedResponse> {
    public final ClanRequestsActivity activity;

    public ClanRequestSentCallback(ClanRequestsActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onApiError(EnhancedResponse errorResponse) {
        activity.handleErrorResponse(errorResponse);
    }

    @Override
    public final void onApiSuccess(Response<EnhancedResponse> response) {
        ClanRequestsActivity activity = this.activity;
        Toast.makeText(activity, R.string.request_sent, Toast.LENGTH_SHORT).show();
    }

    @Override
    public final void onResponse(Call<EnhancedResponse> call, Response<EnhancedResponse> apiResponse) {
        // The loading dialog is dismissed only after the base handler returns, and only if the
        // activity holds one.
        super.onResponse(call, apiResponse);
        LoadingDialog progressHelper = activity.progressHelper;
        if (progressHelper != null) {
            progressHelper.dismiss();
        }
    }

    @Override
    public final void onFailure(Call<EnhancedResponse> call, Throwable t) {
        // A network failure dismisses the dialog the same way, so both ways a call can end remove
        // it.
        super.onFailure(call, t);
        LoadingDialog progressHelper = activity.progressHelper;
        if (progressHelper != null) {
            progressHelper.dismiss();
        }
    }
}
