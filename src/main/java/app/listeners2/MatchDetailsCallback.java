package app.listeners2;

import android.view.View;
import android.widget.Toast;

import ir.welrovik.app.android.boster.play.R;
import ir.welrovik.app.android.boster.play.models.responses.EnhancedResponse;
import ir.welrovik.app.android.boster.play.views.activities.game.MatchDetailsActivity;

import retrofit2.Call;
import retrofit2.Response;
import app.network.ApiErrorHandler;
import app.widgets.LoadingDialog;

/**
 * Handles the reply to a request sent from MatchDetailsActivity. onResponse and onFailure first
 * run ApiErrorHandler's handling and then dismiss the loading dialog, so it closes on every reply
 * or failure. A success shows the result_approved toast and hides layoutControl, and an error
 * result goes to the activity's handleErrorResponse.
 */
public final class MatchDetailsCallback extends ApiErrorHandler<EnhancedResponse> {
    public final LoadingDialog loadingDialog;
    public final MatchDetailsActivity activity;

    public MatchDetailsCallback(LoadingDialog loadingDialog, MatchDetailsActivity activity) {
        this.loadingDialog = loadingDialog;
        this.activity = activity;
    }

    @Override
    public final void onResponse(Call<EnhancedResponse> call, Response<EnhancedResponse> response) {
        super.onResponse(call, response);
        // Dismissed after super.onResponse, so the dialog stays visible while the success or error
        // handling runs.
        loadingDialog.dismiss();
    }

    @Override
    public final void onApiSuccess(Response<EnhancedResponse> response) {
        Toast.makeText(activity, R.string.result_approved, Toast.LENGTH_SHORT).show();
        // Hiding the control panel removes the buttons from view once the result has been
        // approved.
        activity.findCachedViewById(R.id.layoutControl).setVisibility(View.GONE);
    }

    @Override
    public final void onApiError(EnhancedResponse result) {
        activity.handleErrorResponse(result);
    }

    @Override
    public final void onFailure(Call<EnhancedResponse> call, Throwable t) {
        super.onFailure(call, t);
        loadingDialog.dismiss();
    }
}
