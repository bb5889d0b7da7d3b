/*
 * Handles the result of the request that adds a live session for AddLiveActivity. The response and
 * failure paths both dismiss the activity's progress dialog when one is present. Error responses
 * go to the activity's error handling, and a successful response opens the publish screen with the
 * returned live item.
 */
package app.listeners3;

import ir.welrovik.app.android.boster.play.models.Live;
import ir.welrovik.app.android.boster.play.models.responses.AddLiveResponse;
import ir.welrovik.app.android.boster.play.models.responses.EnhancedResponse;
import ir.welrovik.app.android.boster.play.views.activities.social.AddLiveActivity;

import app.network.ApiErrorHandler;
import app.widgets.LoadingDialog;

import retrofit2.Call;
import retrofit2.Response;

public final class AddLiveCallback extends ApiErrorHandler<AddLiveResponse> {
    public final AddLiveActivity activity;

    public AddLiveCallback(AddLiveActivity addLiveActivity) {
        this.activity = addLiveActivity;
    }

    @Override
    public final void onResponse(Call<AddLiveResponse> apiCall, Response<AddLiveResponse> apiResponse) {
        LoadingDialog loadingDialog = this.activity.progressHelper;
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        super.onResponse(apiCall, apiResponse);
    }

    @Override
    public final void onFailure(Call<AddLiveResponse> apiCall, Throwable throwable) {
        super.onFailure(apiCall, throwable);
        LoadingDialog loadingDialog = this.activity.progressHelper;
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public final void onApiError(EnhancedResponse enhancedResponse) {
        this.activity.handleErrorResponse(enhancedResponse);
    }

    @Override
    public final void onApiSuccess(Response<AddLiveResponse> apiResponse) {
        AddLiveActivity addLiveActivity = this.activity;
        AddLiveResponse addLiveResponse = apiResponse.body();
        Live live = addLiveResponse != null ? addLiveResponse.getLive() : null;
        int i = AddLiveActivity.INITIAL_ZERO;
        addLiveActivity.startPublishActivity(live, false);
    }
}
