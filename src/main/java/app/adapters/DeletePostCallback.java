/*
 * Receives the result of a delete request for one post in the list. On success the post is removed
 * from the adapter and the list is redrawn. On an API error the row's more button is enabled again
 * and the error goes to the hosting activity.
 */
package app.adapters;

import app.listeners.ThemedActivity;
import app.network.ApiErrorHandler;
import ir.welrovik.app.android.boster.play.models.Post;
import ir.welrovik.app.android.boster.play.models.responses.EnhancedResponse;
import retrofit2.Response;
import kotlin.jvm.internal.Intrinsics;

public final class DeletePostCallback extends ApiErrorHandler<EnhancedResponse> {
    public final PostAdapter adapter;
    public final Post post;
    public final PostAdapter.PostViewHolder holder;

    public DeletePostCallback(PostAdapter adapter, Post post, PostAdapter.PostViewHolder holder) {
        this.adapter = adapter;
        this.post = post;
        this.holder = holder;
    }

    @Override
    public final void onApiError(EnhancedResponse response) {
        holder.imgMore.setEnabled(true);
        // The error is reported only when the adapter's context is a ThemedActivity; otherwise
        // nothing is shown, though the button is still re-enabled.
        if (adapter.getContext() != null && adapter.getContext() instanceof ThemedActivity)
            ((ThemedActivity) adapter.getContext()).handleErrorResponse(response);
    }

    @Override
    public final void onApiSuccess(Response<EnhancedResponse> response) {
        Intrinsics.checkNotNullParameter(response, "response");
        adapter.remove(post);
        adapter.notifyDataSetChanged();
    }
}
