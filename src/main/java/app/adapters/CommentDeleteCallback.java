/*
 * Handles the result of a comment delete request. Every response re-enables the delete button
 * before the ApiErrorHandler base takes over. A successful response shows a toast, removes the
 * comment from the CommentAdapter's backing list and refreshes the list. API errors go to the
 * activity's handleErrorResponse.
 */
package app.adapters;

import android.widget.ImageView;
import android.widget.Toast;

import ir.welrovik.app.android.boster.play.R;
import ir.welrovik.app.android.boster.play.models.Comment;
import ir.welrovik.app.android.boster.play.models.responses.EnhancedResponse;

import app.listeners.ThemedActivity;
import app.network.ApiErrorHandler;
import retrofit2.Call;
import retrofit2.Response;

public final class CommentDeleteCallback extends ApiErrorHandler<EnhancedResponse> {

    public final ThemedActivity activity;
    public final Comment comment;
    public final ImageView deleteButton;
    public final CommentAdapter adapter;

    public CommentDeleteCallback(ImageView deleteButton, Comment comment, ThemedActivity activity, CommentAdapter adapter) {
        this.deleteButton = deleteButton;
        this.activity = activity;
        this.adapter = adapter;
        this.comment = comment;
    }

    @Override
    public final void onApiSuccess(Response<EnhancedResponse> response) {
        if (activity != null) {
            Toast.makeText(activity, R.string.comment_removed, Toast.LENGTH_SHORT).show();
        }
        // The position is looked up when the response arrives, so it matches the list as it is
        // then. A negative result, meaning the comment is no longer present, skips the removal but
        // still refreshes.
        int index = adapter.getPosition(this.comment);
        if (index >= 0) {
            adapter.objects.remove(index);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public final void onResponse(Call<EnhancedResponse> call, Response<EnhancedResponse> response) {
        // The button is re-enabled for both success and error responses.
        deleteButton.setEnabled(true);
        super.onResponse(call, response);
    }

    @Override
    public final void onApiError(EnhancedResponse errorResponse) {
        activity.handleErrorResponse(errorResponse);
    }
}
