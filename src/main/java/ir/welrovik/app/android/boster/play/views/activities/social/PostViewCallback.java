/*
 * Callback for the recordPostView request sent by reportView. It keeps the view type and the
 * activity, uses the activity as the toast context, and does nothing on an API error.
 */
package ir.welrovik.app.android.boster.play.views.activities.social;

import android.widget.Toast;

import retrofit2.Response;

import ir.welrovik.app.android.boster.play.models.responses.EnhancedResponse;

import app.network.ApiErrorHandler;

public final class PostViewCallback extends ApiErrorHandler<EnhancedResponse> {
    /**
     * 0 for the general view and 1 for the promotion view, as passed by reportView.
     */
    public final int type;
    public final PostDetailsActivity activity;

    public PostViewCallback(int type, PostDetailsActivity activity) {
        super();
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void onApiSuccess(Response<EnhancedResponse> response) {
        // Only promotion views show the server's message
        if (type == 1) {
            EnhancedResponse body = response.body();
            // An empty body or a null message shows no toast.
            if (body != null) {
                if (body.getMessage() != null) {
                    Toast.makeText(activity, body.getMessage(), Toast.LENGTH_LONG).show();
                }
            }
        }
    }

    @Override
    public final void onApiError(EnhancedResponse response) {}
}
