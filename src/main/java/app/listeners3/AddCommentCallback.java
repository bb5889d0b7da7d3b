/*
 * Receives the result of posting a comment from LiveDetailsActivity. It turns the comment box and
 * send button back on once the call ends, clears the box on success and passes error bodies to the
 * activity.
 */
package app.listeners3;

import android.widget.EditText;
import android.widget.ImageView;

import app.network.ApiCallback;
import ir.welrovik.app.android.boster.play.R;
import ir.welrovik.app.android.boster.play.models.responses.AddCommentResponse;
import ir.welrovik.app.android.boster.play.models.responses.EnhancedResponse;
import ir.welrovik.app.android.boster.play.views.activities.social.LiveDetailsActivity;
import retrofit2.Call;
import retrofit2.Response;

public final class AddCommentCallback extends ApiCallback<AddCommentResponse> {

    public final LiveDetailsActivity activity;

    public AddCommentCallback(LiveDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(Call<AddCommentResponse> call, Response<AddCommentResponse> response) {
        // super.onResponse runs first, so ApiCallback's own handling of the reply happens before
        // the controls are enabled again.
        super.onResponse(call, response);
        ((EditText) this.activity._$_findCachedViewById(R.id.edtComment)).setEnabled(true);
        ((ImageView) this.activity._$_findCachedViewById(R.id.btnSendComment)).setEnabled(true);
    }

    @Override
    public final void onFailure(Call<AddCommentResponse> call, Throwable t) {
        // Re-enabling here as well as in onResponse brings the controls back after a transport
        // failure, not only after an HTTP reply.
        super.onFailure(call, t);
        ((EditText) this.activity._$_findCachedViewById(R.id.edtComment)).setEnabled(true);
        ((ImageView) this.activity._$_findCachedViewById(R.id.btnSendComment)).setEnabled(true);
    }

    @Override
    public final void onError(EnhancedResponse enhancedResponse) {
        this.activity.handleErrorResponse(enhancedResponse);
    }

    /**
     * Only a successful post clears the text, so after a failed post the comment stays in the box.
     */
    @Override
    public final void onSuccess(Response<AddCommentResponse> response) {
        ((EditText) this.activity._$_findCachedViewById(R.id.edtComment)).setText("");
    }
}
