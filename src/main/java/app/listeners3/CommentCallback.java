/*
 * Handles the network result of posting a comment from the live camera publish screen.
 * ApiErrorHandler routes each response to onApiError or onApiSuccess; an error goes to the
 * activity's handleErrorResponse and a success clears the comment box. Both onResponse and
 * onFailure then enable the comment field and send button again, so they become usable after a
 * success, a rejected request or a transport failure.
 */
package app.listeners3;

import android.widget.EditText;
import android.widget.ImageView;

import ir.welrovik.app.android.boster.play.R;
import ir.welrovik.app.android.boster.play.models.responses.AddCommentResponse;
import ir.welrovik.app.android.boster.play.models.responses.EnhancedResponse;
import ir.welrovik.app.android.boster.play.views.activities.social.LiveCameraPublishActivity;

import app.network.ApiErrorHandler;
import kotlin.jvm.internal.Intrinsics;
import retrofit2.Response;
import retrofit2.Call;

public final class CommentCallback extends ApiErrorHandler<AddCommentResponse> {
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
    public final void onApiSuccess(Response<AddCommentResponse> response) {
        // Only the text is cleared; the controls are re-enabled in onResponse after this method
        // returns.
        Intrinsics.checkNotNullParameter(response, "response");
        ((EditText) this.activity.findCachedViewById(R.id.edtComment)).setText("");
    }

    @Override
    public final void onResponse(Call<AddCommentResponse> call, Response<AddCommentResponse> response) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(response, "response");
        // The base class is called first so the success or error handler runs before the input
        // controls are enabled again.
        super.onResponse(call, response);
        ((EditText) this.activity.findCachedViewById(R.id.edtComment)).setEnabled(true);
        ((ImageView) this.activity.findCachedViewById(R.id.btnSendComment)).setEnabled(true);
    }

    @Override
    public final void onFailure(Call<AddCommentResponse> call, Throwable t) {
        // Nothing here clears the comment text, so after a network failure the typed comment stays
        // in the box for resending.
        super.onFailure(call, t);
        ((EditText) this.activity.findCachedViewById(R.id.edtComment)).setEnabled(true);
        ((ImageView) this.activity.findCachedViewById(R.id.btnSendComment)).setEnabled(true);
    }
}
