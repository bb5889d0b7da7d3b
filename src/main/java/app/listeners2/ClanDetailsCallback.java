package app.listeners2;

import app.network.ApiErrorHandler;
import app.widgets.LoadingDialog;
import ir.welrovik.app.android.boster.play.models.responses.EnhancedResponse;
import ir.welrovik.app.android.boster.play.views.activities.game.ClanDetailsActivity;

/**
 * Reply handler for leaving a clan from ClanDetailsActivity.
 */
public final class ClanDetailsCallback extends ApiErrorHandler {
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
    public final void onApiSuccess(mf.f0_2<EnhancedResponse> response) {
        // A successful leave closes the clan screen.
        activity.finish();
    }

    @Override
    public final void onResponse(mf.b_2<EnhancedResponse> call, mf.f0_2<EnhancedResponse> apiResponse) {
        // Runs super.onResponse first, then dismisses the loading dialog whatever the outcome. The
        // dismiss is skipped when no dialog is set.
        super.onResponse(call, apiResponse);
        LoadingDialog progressHelper = activity.progressHelper;
        if (progressHelper != null) {
            progressHelper.dismiss();
        }
    }
}
