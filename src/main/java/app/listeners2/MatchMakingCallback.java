/*
 * Handles the server reply to cancelling matchmaking from MatchMakingDetailsActivity. onResponse
 * and onFailure first run ApiErrorHandler's handling, then dismiss the activity's progressHelper
 * when it exists. A success shows the matchmaking_canceled toast and closes the activity, and an
 * error result goes to handleErrorResponse.
 */
package app.listeners2;

import android.widget.Toast;

import ir.welrovik.app.android.boster.play.R;
import ir.welrovik.app.android.boster.play.models.responses.EnhancedResponse;
import ir.welrovik.app.android.boster.play.views.activities.game.MatchMakingDetailsActivity;

import retrofit2.Call;
import retrofit2.Response;
import app.network.ApiErrorHandler;

/**
 * Callback for cancelling a matchmaking request.
 */

public final class MatchMakingCallback extends ApiErrorHandler<EnhancedResponse> {
    public final MatchMakingDetailsActivity activity;

    public MatchMakingCallback(MatchMakingDetailsActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onResponse(Call<EnhancedResponse> call, Response<EnhancedResponse> response) {
        super.onResponse(call, response);

        // hide loading dialog
        if (activity.progressHelper != null) {
            activity.progressHelper.dismiss();
        }
    }

    @Override
    public final void onApiSuccess(Response<EnhancedResponse> response) {
        if (activity != null) {
            Toast.makeText(activity, R.string.matchmaking_canceled, Toast.LENGTH_SHORT).show();
        }
        // Finishing the activity ends the matchmaking screen once the cancel is confirmed.
        activity.finish();
    }

    @Override
    public final void onApiError(EnhancedResponse result) {
        activity.handleErrorResponse(result);
    }

    @Override
    public final void onFailure(Call<EnhancedResponse> call, Throwable t) {
        super.onFailure(call, t);
        // The failure path also closes the dialog, so a network error does not leave it on screen.
        if (activity.progressHelper != null) {
            activity.progressHelper.dismiss();
        }
    }
}
