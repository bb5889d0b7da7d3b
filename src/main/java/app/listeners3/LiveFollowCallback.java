package app.listeners3;

import android.widget.ToggleButton;

import ir.welrovik.app.android.boster.play.R;
import ir.welrovik.app.android.boster.play.models.responses.EnhancedResponse;
import ir.welrovik.app.android.boster.play.views.activities.social.LiveDetailsActivity;

import app.network.ApiErrorHandler;
import mf.b_2;
import mf.f0_2;
import nd.d_2;

/**
 * Handles the follow request from a live screen. flag fixes the state the toggle is forced to on
 * error: checked when flag is 0, unchecked otherwise.
 */
public final class LiveFollowCallback extends ApiErrorHandler {
    public final LiveDetailsActivity activity;
    public final int flag;

    public LiveFollowCallback(LiveDetailsActivity liveDetailsActivity, int i) {
        super();
        this.activity = liveDetailsActivity;
        this.flag = i;
    }

    @Override
    public final void b(b_2<EnhancedResponse> apiCall, f0_2<EnhancedResponse> apiResponse) {
        d_2.e(apiCall, "call");
        d_2.e(apiResponse, "response");
        super.b(apiCall, apiResponse);
        // Re-enabled here, after super.b returns, not in the success or error handler.
        ToggleButton toggleButton = (ToggleButton) this.activity.findCachedViewById(R.id.btnFollow);
        toggleButton.setEnabled(true);
    }

    @Override
    public final void onApiError(EnhancedResponse enhancedResponse) {
        ((ToggleButton) this.activity.findCachedViewById(R.id.btnFollow)).setChecked(this.flag == 0);
        LiveDetailsActivity liveDetailsActivity = this.activity;
        liveDetailsActivity.handleError(enhancedResponse);
    }

    @Override
    public final void onApiSuccess(f0_2<EnhancedResponse> apiResponse) {
        // On success the toggle is left as the user set it.
        d_2.e(apiResponse, "response");
    }
}
