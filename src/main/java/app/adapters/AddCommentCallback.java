/*
 * Handles the result of a request that posts a comment reply. On a response and on a failure it
 * re-enables the comment field and send button inside rootView and defers to the ApiErrorHandler
 * base. On success it hides the input area and shows a toast. It then inflates the returned
 * comment, binds it through the shared CommentViewHolder and appends it to either the top
 * container or the comments container. API errors are passed to the activity's
 * handleErrorResponse.
 */
package app.adapters;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import ir.welrovik.app.android.boster.play.R;
import ir.welrovik.app.android.boster.play.models.Comment;
import ir.welrovik.app.android.boster.play.models.responses.AddCommentResponse;
import ir.welrovik.app.android.boster.play.models.responses.EnhancedResponse;

import app.listeners.ThemedActivity;
import app.network.ApiErrorHandler;
import retrofit2.Call;
import retrofit2.Response;

public final class AddCommentCallback extends ApiErrorHandler<AddCommentResponse> {

    public final View rootView;
    public final LinearLayout commentsContainer;
    public final LinearLayout topContainer;
    public final ThemedActivity activity;
    public final CommentAdapter.CommentViewHolder holder;
    public final boolean showOwnerActions;
    public final int index;
    public final boolean addToTop;

    public AddCommentCallback(View rootView, ThemedActivity activity, LinearLayout commentsContainer, CommentAdapter.CommentViewHolder holder, boolean showOwnerActions, int index, boolean addToTop, LinearLayout topContainer) {
        this.rootView = rootView;
        this.activity = activity;
        this.commentsContainer = commentsContainer;
        this.holder = holder;
        this.showOwnerActions = showOwnerActions;
        this.index = index;
        this.addToTop = addToTop;
        this.topContainer = topContainer;
    }

    @Override
    public final void onApiSuccess(Response<AddCommentResponse> response) {
        rootView.setVisibility(View.GONE);
        if (activity != null) {
            Toast.makeText(activity, "comment replied", Toast.LENGTH_SHORT).show();
        }
        AddCommentResponse body = response.body();
        // A missing body, or a body without a comment, skips the inflation, so only the hiding,
        // the toast and the position reset happen.
        Comment comment = (body == null ? null : body.getComment());
        if (comment != null) {
            // The view is inflated against commentsContainer only for its layout parameters, with
            // attachToRoot false. It is attached below to whichever container addToTop selects.
            View commentView = activity.getLayoutInflater().inflate(R.layout.adapter_comment, commentsContainer, false);
            holder.bindComment(activity, commentView, comment, showOwnerActions, index, true);
            (addToTop ? topContainer : commentsContainer).addView(commentView);
        }

        // The shared holder's position is reset to 0 after every success, whether or not a comment
        // was added.
        holder.position = 0;
    }

    @Override
    public final void onResponse(Call<AddCommentResponse> call, Response<AddCommentResponse> response) {
        ((EditText) rootView.findViewById(R.id.edtComment)).setEnabled(true);
        ((ImageView) rootView.findViewById(R.id.btnSendComment)).setEnabled(true);
        // The controls are re-enabled before super runs, so they are usable again whichever path
        // the base handler takes.
        super.onResponse(call, response);
    }

    @Override
    public final void onFailure(Call<AddCommentResponse> call, Throwable t) {
        // On failure the base handler runs first, and the controls are re-enabled after it.
        super.onFailure(call, t);
        ((EditText) rootView.findViewById(R.id.edtComment)).setEnabled(true);
        ((ImageView) rootView.findViewById(R.id.btnSendComment)).setEnabled(true);
    }

    @Override
    public final void onApiError(EnhancedResponse errorResponse) {
        activity.handleErrorResponse(errorResponse);
    }
}
