/*
 * Handles the reply to a request that deletes the competition shown in AddCompetitionActivity.
 * Errors go to handleErrorResponse, and on success a toast confirms the removal and the screen
 * closes. Replies dismiss the progress helper after the base class runs; failures do not dismiss
 * it here.
 */
package app.listeners2;

import android.widget.Toast;

import ir.welrovik.app.android.boster.play.R;
import ir.welrovik.app.android.boster.play.models.responses.EnhancedResponse;
import ir.welrovik.app.android.boster.play.views.activities.game.AddCompetitionActivity;

import app.network.ApiErrorHandler;
import retrofit2.Call;
import retrofit2.Response;

public final class RemoveCompetitionCallback extends ApiErrorHandler<EnhancedResponse> {
    public final AddCompetitionActivity activity;

    @Override
    public void onApiError(EnhancedResponse errorResponse) {
        activity.handleErrorResponse(errorResponse);
    }

    public RemoveCompetitionCallback(final AddCompetitionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(final Call<EnhancedResponse> call, final Response<EnhancedResponse> response) {
        super.onResponse(call, response);
        if (this.activity.progressHelper != null) {
            this.activity.progressHelper.dismiss();
        }
    }

    /**
     * Unlike the add and edit callbacks, the body is not checked, so any success finishes the
     * screen, even with an empty body.
     */
    @Override
    public void onApiSuccess(final Response<EnhancedResponse> response) {
        if (activity != null) {
            Toast.makeText(activity, R.string.competition_removed_successfully, Toast.LENGTH_SHORT).show();
        }
        activity.finish();
    }
}
