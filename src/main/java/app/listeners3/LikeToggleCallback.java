/*
 * Handles the reply to a like or unlike request from the post-details screen and keeps the
 * activity's likesCount and its label in step. apiFailed links the callbacks: onApiError sets it
 * and flips chkLike back, and onResponse, after the base class has dispatched, uses it to skip the
 * count change. Without an error, like 1 adds one and any other value subtracts one; the label is
 * then rewritten and chkLike enabled again.
 */
package app.listeners3;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import ir.welrovik.app.android.boster.play.R;
import ir.welrovik.app.android.boster.play.models.responses.EnhancedResponse;
import ir.welrovik.app.android.boster.play.views.activities.social.PostDetailsActivity;

import app.network.ApiErrorHandler;
import kotlin.jvm.internal.Intrinsics;
import retrofit2.Response;
import retrofit2.Call;

public final class LikeToggleCallback extends ApiErrorHandler<EnhancedResponse> {
    public final PostDetailsActivity activity;
    public final int like;
    /**
     * Starts false and is set only in onApiError; nothing clears it.
     */
    private boolean apiFailed;

    public LikeToggleCallback(int i, PostDetailsActivity postDetailsActivity) {
        super();
        this.like = i;
        this.activity = postDetailsActivity;
    }

    @Override
    public final void onApiError(EnhancedResponse response) {
        this.apiFailed = true;
        CompoundButton compoundButton = this.activity.chkLike;
        if (compoundButton != null) {
            // With like 0 the box becomes checked, with any other value unchecked, undoing the
            // change the user made.
            compoundButton.setChecked(this.like == 0);
            this.activity.handleErrorResponse(response);
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("chkLike");
        throw null;
    }

    @Override
    public final void onApiSuccess(Response<EnhancedResponse> response) {
        Intrinsics.checkNotNullParameter(response, "response");
    }

    @Override
    public final void onResponse(Call<EnhancedResponse> call, Response<EnhancedResponse> response) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(response, "response");
        super.onResponse(call, response);
        int i = this.like;
        PostDetailsActivity postDetailsActivity = this.activity;
        // Example: likesCount 5 with like 1 becomes 6, with like 0 becomes 4, and stays 5 after an
        // API error.
        if (i == 1 && !this.apiFailed) {
            postDetailsActivity.likesCount++;
        } else if (!this.apiFailed) {
            postDetailsActivity.likesCount--;
        }
        TextView textView = postDetailsActivity.tvLike;
        if (textView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tvLike");
            throw null;
        }
        // The label is rewritten even when the count did not change, using the like_video_formula
        // string with the count as its argument.
        textView.setText(postDetailsActivity.getString(R.string.like_video_formula, String.valueOf(postDetailsActivity.likesCount)));
        View view = this.activity.chkLike;
        if (view != null) {
            view.setEnabled(true);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("chkLike");
            throw null;
        }
    }
}
