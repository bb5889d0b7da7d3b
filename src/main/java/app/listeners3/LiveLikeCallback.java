/*
 * Handles the reply to a like or unlike request on the live screen. The like box is enabled again
 * after every response. On an API error its checked state is set from the flag, and the error goes
 * to the activity.
 */
package app.listeners3;

import android.widget.CheckBox;

import ir.welrovik.app.android.boster.play.R;
import ir.welrovik.app.android.boster.play.models.responses.EnhancedResponse;
import ir.welrovik.app.android.boster.play.views.activities.social.LiveDetailsActivity;

import app.network.ApiErrorHandler;
import retrofit2.Call;
import retrofit2.Response;
import kotlin.jvm.internal.Intrinsics;

public final class LiveLikeCallback extends ApiErrorHandler<EnhancedResponse> {
    public final LiveDetailsActivity activity;
    /**
     * Decides the state the like box takes on error: 0 checks it, and any other value unchecks it.
     */
    public final int flag;

    public LiveLikeCallback(LiveDetailsActivity liveDetailsActivity, int i) {
        super();
        this.activity = liveDetailsActivity;
        this.flag = i;
    }

    @Override
    public final void onResponse(Call<EnhancedResponse> apiCall, Response<EnhancedResponse> apiResponse) {
        Intrinsics.checkNotNullParameter(apiCall, "call");
        Intrinsics.checkNotNullParameter(apiResponse, "response");
        super.onResponse(apiCall, apiResponse);
        CheckBox checkBox = (CheckBox) this.activity.findCachedViewById(R.id.chkLike);
        // Enabled again once the base handler has processed the response, on success and on error
        // alike.
        checkBox.setEnabled(true);
    }

    @Override
    public final void onApiError(EnhancedResponse enhancedResponse) {
        ((CheckBox) this.activity.findCachedViewById(R.id.chkLike)).setChecked(this.flag == 0);
        LiveDetailsActivity liveDetailsActivity = this.activity;
        liveDetailsActivity.handleErrorResponse(enhancedResponse);
    }

    @Override
    public final void onApiSuccess(Response<EnhancedResponse> apiResponse) {
        // No change on success; the box keeps the state the user set.
        Intrinsics.checkNotNullParameter(apiResponse, "response");
    }
}
