/*
 * Handles the Retrofit reply to a request that creates a competition from AddCompetitionActivity.
 * Both a reply and a transport failure go through ApiErrorHandler first and then dismiss the
 * activity's progress helper, if one exists. The onApiError hook forwards the error to the
 * activity. Given a body, onApiSuccess confirms with a toast and replaces the form with the new
 * competition's details screen.
 */
package app.listeners2;

import android.content.Intent;
import android.widget.Toast;

import ir.welrovik.app.android.boster.play.R;
import ir.welrovik.app.android.boster.play.models.responses.AddCompetitionResponse;
import ir.welrovik.app.android.boster.play.models.responses.EnhancedResponse;
import ir.welrovik.app.android.boster.play.views.activities.game.AddCompetitionActivity;
import ir.welrovik.app.android.boster.play.views.activities.game.CompetitionDetailsActivity;

import app.network.ApiErrorHandler;
import retrofit2.Call;
import retrofit2.Response;

public final class AddCompetitionCallback extends ApiErrorHandler<AddCompetitionResponse> {
    public final AddCompetitionActivity activity;

    @Override
    public void onApiError(EnhancedResponse errorResponse) {
        activity.handleErrorResponse(errorResponse);
    }

    public AddCompetitionCallback(final AddCompetitionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(final Call<AddCompetitionResponse> call, final Response<AddCompetitionResponse> response) {
        // The base class handles the reply before the progress helper is dismissed; the null check
        // covers an activity that never created one.
        super.onResponse(call, response);
        if (this.activity.progressHelper != null) {
            this.activity.progressHelper.dismiss();
        }
    }

    @Override
    public void onApiSuccess(final Response<AddCompetitionResponse> response) {
        AddCompetitionResponse body = response.body();
        // A null body does nothing, so the form stays open with its input intact.
        if (body != null) {
            Toast.makeText(activity, R.string.competition_added_successfully, Toast.LENGTH_SHORT).show();
            Intent intent = new Intent(activity, CompetitionDetailsActivity.class);
            // The details screen reads the new competition's id from the "competitionId" extra.
            intent.putExtra("competitionId", body.getCompetitionId());
            activity.startActivity(intent);
            // Finishing removes the form, so Back from the details screen does not return to it.
            activity.finish();
        }
    }

    @Override
    public void onFailure(final Call<AddCompetitionResponse> call, final Throwable t) {
        super.onFailure(call, t);
        if (this.activity.progressHelper != null) {
            this.activity.progressHelper.dismiss();
        }
    }
}
