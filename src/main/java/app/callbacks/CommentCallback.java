/*
 * Handles the reply to an add-comment request for one text field and one send button. The response
 * and the failure path both run the base handler first and then re-enable both controls, and a
 * success also empties the field so the next comment starts blank.
 */
package app.callbacks;

import android.widget.EditText;
import android.widget.ImageView;

import ir.welrovik.app.android.boster.play.models.responses.AddCommentResponse;
import ir.welrovik.app.android.boster.play.models.responses.EnhancedResponse;

import retrofit2.Call;
import retrofit2.Response;
import kotlin.jvm.internal.Intrinsics;
import app.network.ApiErrorHandler;

public final class CommentCallback extends ApiErrorHandler<AddCommentResponse> {
    /**
     * May be null; every use is guarded, so a callback without an input field only toggles the
     * button.
     */
    public final EditText commentInput;
    /**
     * Used without a null check, so it must be non-null.
     */
    public final ImageView sendButton;

    public CommentCallback(EditText commentInput, ImageView sendButton) {
        this.commentInput = commentInput;
        this.sendButton = sendButton;
    }

    // Re-enables the input controls once the request has finished
    @Override
    public final void onResponse(Call<AddCommentResponse> call, Response<AddCommentResponse> response) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(response, "response");
        // onResponse fires for any HTTP reply, including error statuses, so the controls come back
        // on and the user can send again.
        super.onResponse(call, response);
        EditText input = this.commentInput;
        if (input != null) {
            input.setEnabled(true);
        }
        sendButton.setEnabled(true);
    }

    // Re-enables the input controls when the request fails without a response
    @Override
    public final void onFailure(Call<AddCommentResponse> call, Throwable t) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(t, "t");
        super.onFailure(call, t);
        EditText input = this.commentInput;
        if (input != null) {
            input.setEnabled(true);
        }
        sendButton.setEnabled(true);
    }

    /**
     * Empty, so on an API error the typed text stays in the field, while the controls are still
     * re-enabled in onResponse and onFailure.
     */
    @Override
    public final void onApiError(EnhancedResponse response) {
    }

    // Clears the input after the comment was sent
    @Override
    public final void onApiSuccess(Response<AddCommentResponse> response) {
        Intrinsics.checkNotNullParameter(response, "response");
        EditText input = this.commentInput;
        if (input != null) {
            input.setText("");
        }
    }
}
