/*
 * Handles the reply to creating a live stream from LiveScreenPublishActivity. The progress dialog
 * closes on an HTTP reply, error bodies go to the activity, and the RTMP publish URL from a
 * successful reply is shown in tvStreamUrl.
 */
package app.listeners3;

import android.widget.TextView;

import app.network.ApiCallback;
import app.widgets.LoadingDialog;
import ir.welrovik.app.android.boster.play.R;
import ir.welrovik.app.android.boster.play.models.Live;
import ir.welrovik.app.android.boster.play.models.responses.AddLiveResponse;
import ir.welrovik.app.android.boster.play.models.responses.EnhancedResponse;
import ir.welrovik.app.android.boster.play.views.activities.social.LiveScreenPublishActivity;
import retrofit2.Call;
import retrofit2.Response;

public final class LiveAddCallback extends ApiCallback<AddLiveResponse> {

    public final LiveScreenPublishActivity activity;

    public LiveAddCallback(LiveScreenPublishActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(Call<AddLiveResponse> call, Response<AddLiveResponse> response) {
        // The dialog is dismissed before super.onResponse, so it is gone before ApiCallback acts
        // on the reply.
        LoadingDialog progressHelper = this.activity.progressHelper;
        if (progressHelper != null) {
            progressHelper.dismiss();
        }
        super.onResponse(call, response);
    }

    @Override
    public final void onError(EnhancedResponse enhancedResponse) {
        this.activity.handleErrorResponse(enhancedResponse);
    }

    @Override
    public final void onSuccess(Response<AddLiveResponse> response) {
        AddLiveResponse addLiveResponse = response.body();
        // When the body or its live object is null, the text view keeps its previous text.
        if ((addLiveResponse != null ? addLiveResponse.getLive() : null) != null) {
            TextView textView = (TextView) this.activity._$_findCachedViewById(R.id.tvStreamUrl);
            String str = null;
            if (addLiveResponse != null) {
                Live live = addLiveResponse.getLive();
                if (live != null) {
                    // The publish URL can itself be null, and TextView shows a null text as empty.
                    str = live.getRtmpPublishUrl();
                }
            }
            textView.setText(str);
        }
    }
}
