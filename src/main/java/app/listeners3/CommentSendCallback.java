/*
 * Handles the server reply after a comment is sent from the post details screen. Each outcome acts
 * on the activity's comment fields: the input and send button are enabled again on response and on
 * failure. On success the box is cleared and any returned comment is added to the list the adapter
 * shows. API errors go to the activity's shared error handler.
 */
package app.listeners3;

import android.view.View;
import android.widget.BaseAdapter;
import android.widget.TextView;

import ir.welrovik.app.android.boster.play.models.Comment;
import ir.welrovik.app.android.boster.play.models.responses.AddCommentResponse;
import ir.welrovik.app.android.boster.play.models.responses.EnhancedResponse;
import ir.welrovik.app.android.boster.play.views.activities.social.PostDetailsActivity;

import app.network.ApiErrorHandler;
import app.widgets.EmptyStateView;
import retrofit2.Call;
import retrofit2.Response;
import kotlin.jvm.internal.Intrinsics;

/**
 * Holds only the activity, and reads its comment views, list, adapter and empty view when each
 * callback runs.
 */
public final class CommentSendCallback extends ApiErrorHandler<AddCommentResponse> {
    public final PostDetailsActivity activity;

    public CommentSendCallback(PostDetailsActivity postDetailsActivity) {
        super();
        this.activity = postDetailsActivity;
    }

    @Override
    public final void onResponse(Call<AddCommentResponse> apiCall, Response<AddCommentResponse> apiResponse) {
        Intrinsics.checkNotNullParameter(apiCall, "call");
        Intrinsics.checkNotNullParameter(apiResponse, "response");
        // The base handler's work runs before the views are enabled again.
        super.onResponse(apiCall, apiResponse);
        // Both views must be assigned before the response arrives. If either is null, throwUninitializedPropertyAccessException runs
        // and then throw null raises NullPointerException.
        View view = this.activity.edtComment;
        if (view != null) {
            view.setEnabled(true);
            View view2 = this.activity.btnSendComment;
            if (view2 != null) {
                view2.setEnabled(true);
                return;
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("btnSendComment");
                throw null;
            }
        }
        Intrinsics.throwUninitializedPropertyAccessException("edtComment");
        throw null;
    }

    @Override
    public final void onFailure(Call<AddCommentResponse> apiCall, Throwable throwable) {
        super.onFailure(apiCall, throwable);
        // Enables the input and button again after a network failure, so the user can retry.
        this.activity.edtComment.setEnabled(true);
        this.activity.btnSendComment.setEnabled(true);
    }

    @Override
    public final void onApiError(EnhancedResponse enhancedResponse) {
        // Hands API errors to the activity, which decides how to show them.
        this.activity.handleErrorResponse(enhancedResponse);
    }

    @Override
    public final void onApiSuccess(Response<AddCommentResponse> apiResponse) {
        Intrinsics.checkNotNullParameter(apiResponse, "response");
        TextView textView = this.activity.edtComment;
        if (textView != null) {
            // The input is cleared on any success, even when the body carries no comment.
            textView.setText("");
            AddCommentResponse addCommentResponse = apiResponse.body();
            Comment comment = addCommentResponse != null ? addCommentResponse.getComment() : null;
            if (comment != null) {
                // The new comment is appended at the end of the activity's list, and the adapter
                // is then told the data changed so the row appears.
                this.activity.comments.add(comment);
                BaseAdapter baseAdapter = this.activity.commentAdapter;
                if (baseAdapter != null) {
                    baseAdapter.notifyDataSetChanged();
                }
                EmptyStateView emptyStateView = this.activity.emptyView;
                if (emptyStateView != null) {
                    // Hidden because the list now holds at least one comment.
                    emptyStateView.hide();
                    return;
                }
                return;
            }
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("edtComment");
        throw null;
    }
}
