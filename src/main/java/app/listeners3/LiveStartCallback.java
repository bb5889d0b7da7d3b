/*
 * Handles the reply to the request that creates a live broadcast for the camera publish screen.
 * When the body carries a Live object, its RTMP publish URL is stored on the activity and
 * startStreaming is called, in that order; API errors go to the activity's handleErrorResponse.
 * The loading dialog is hidden on both a response and a failure.
 */
package app.listeners3;

import ir.welrovik.app.android.boster.play.models.Live;
import ir.welrovik.app.android.boster.play.models.responses.AddLiveResponse;
import ir.welrovik.app.android.boster.play.models.responses.EnhancedResponse;
import ir.welrovik.app.android.boster.play.views.activities.social.LiveCameraPublishActivity;

import app.network.ApiErrorHandler;
import app.widgets.LoadingDialog;
import kotlin.jvm.internal.Intrinsics;
import retrofit2.Response;
import retrofit2.Call;

public final class LiveStartCallback extends ApiErrorHandler<AddLiveResponse> {
    public final LiveCameraPublishActivity activity;

    public LiveStartCallback(LiveCameraPublishActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onApiError(EnhancedResponse response) {
        this.activity.handleErrorResponse(response);
    }

    @Override
    public final void onApiSuccess(Response<AddLiveResponse> response) {
        Live live;
        Intrinsics.checkNotNullParameter(response, "response");
        AddLiveResponse addLiveResponse = response.body();
        // A null body or a body without a live entry starts nothing; the dialog is still hidden in
        // onResponse.
        if ((addLiveResponse != null ? addLiveResponse.getLive() : null) != null) {
            LiveCameraPublishActivity liveCameraPublishActivity = this.activity;
            AddLiveResponse latestResponse = response.body();
            String rtmpUrl = null;
            // The body is read again with each step null-checked, so rtmpUrl ends up null if any
            // part is missing, and that null is still assigned.
            if (latestResponse != null && (live = latestResponse.getLive()) != null) {
                rtmpUrl = live.getRtmpPublishUrl();
            }
            liveCameraPublishActivity.rtmpUrl = rtmpUrl;
            // Called after rtmpUrl is assigned, so the activity's field already holds this
            // response's URL when streaming starts.
            this.activity.startStreaming();
        }
    }

    @Override
    public final void onResponse(Call<AddLiveResponse> call, Response<AddLiveResponse> response) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(response, "response");
        // Here the dialog is hidden before the base class dispatches, so it is gone when
        // startStreaming or the error handler runs; onFailure hides it after the base call
        // instead.
        LoadingDialog loadingDialog = this.activity.progressHelper;
        if (loadingDialog != null) {
            loadingDialog.hide();
        }
        super.onResponse(call, response);
    }

    @Override
    public final void onFailure(Call<AddLiveResponse> call, Throwable t) {
        super.onFailure(call, t);
        LoadingDialog loadingDialog = this.activity.progressHelper;
        if (loadingDialog != null) {
            loadingDialog.hide();
        }
    }
}
