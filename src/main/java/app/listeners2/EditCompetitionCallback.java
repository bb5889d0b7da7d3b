/*
 * Handles the reply to a request that saves changes to a competition edited in
 * AddCompetitionActivity. Errors go to the activity's handleErrorResponse. A non-null body shows a
 * confirmation toast and closes the screen. Replies and failures both dismiss the progress helper
 * after the base class runs.
 */
package app.listeners2;

import android.widget.Toast;

import ir.welrovik.app.android.boster.play.R;
import ir.welrovik.app.android.boster.play.models.responses.EnhancedResponse;
import ir.welrovik.app.android.boster.play.views.activities.game.AddCompetitionActivity;

import app.network.ApiErrorHandler;
import retrofit2.Call;
import retrofit2.Response;

public final class EditCompetitionCallback extends ApiErrorHandler<EnhancedResponse> {
    public final AddCompetitionActivity activity;

    @Override
    public void onApiError(EnhancedResponse errorResponse) {
        activity.handleErrorResponse(errorResponse);
    }

    public EditCompetitionCallback(final AddCompetitionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(final Call<EnhancedResponse> call, final Response<EnhancedResponse> response) {
        super.onResponse(call, response);
        if (this.activity.progressHelper != null) {
            this.activity.progressHelper.dismiss();
        }
    }

    @Override
    public void onApiSuccess(final Response<EnhancedResponse> response) {
        EnhancedResponse body = response.body();
        // Unlike the add flow, no new screen opens; finishing returns to whichever screen launched
        // the form, while a null body leaves it open.
        if (body != null) {
            Toast.makeText(activity, R.string.competition_edited_successfully, Toast.LENGTH_SHORT).show();
            activity.finish();
        }
    }

    @Override
    public void onFailure(final Call<EnhancedResponse> call, final Throwable t) {
        super.onFailure(call, t);
        if (this.activity.progressHelper != null) {
            this.activity.progressHelper.dismiss();
        }
    }
}
