package app.listeners3;

import android.widget.EditText;
import android.widget.ImageView;

import ir.welrovik.app.android.boster.play.R;
import ir.welrovik.app.android.boster.play.models.responses.AddCommentResponse;
import ir.welrovik.app.android.boster.play.models.responses.EnhancedResponse;
import ir.welrovik.app.android.boster.play.views.activities.social.LiveCameraPublishActivity;

import app.network.ApiErrorHandler;

/**
 * Result handler for posting a live comment.
 */
public final class CommentCallback extends ApiErrorHandler {
    public final LiveCameraPublishActivity activity;

    public CommentCallback(LiveCameraPublishActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onApiError(EnhancedResponse response) {
        this.activity.handleErrorResponse(response);
    }

    @Override
    public final void onApiSuccess(mf.f0_2<AddCommentResponse> response) {
        nd.d_2.e(response, "response");
        ((EditText) this.activity.findCachedViewById(R.id.edtComment)).setText("");
    }

    @Override
    public final void onSuccess(mf.b_2<AddCommentResponse> call, mf.f0_2<AddCommentResponse> response) {
        nd.d_2.e(call, "call");
        nd.d_2.e(response, "response");
        super.onSuccess(call, response);
        ((EditText) this.activity.findCachedViewById(R.id.edtComment)).setEnabled(true);
        ((ImageView) this.activity.findCachedViewById(R.id.btnSendComment)).setEnabled(true);
    }
}
