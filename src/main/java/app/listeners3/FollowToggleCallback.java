/*
 * Handles the reply to a follow or unfollow request from the post-details screen, where follow is
 * the value the request was sent with. On an API error the btnFollow toggle is flipped back and
 * the error passed to the activity; success changes nothing, since the toggle already shows the
 * new state. After any response the toggle is enabled again.
 */
package app.listeners3;

import android.view.View;
import android.widget.ToggleButton;

import ir.welrovik.app.android.boster.play.models.responses.EnhancedResponse;
import ir.welrovik.app.android.boster.play.views.activities.social.PostDetailsActivity;

import app.network.ApiErrorHandler;
import kotlin.jvm.internal.Intrinsics;
import retrofit2.Response;
import retrofit2.Call;

public final class FollowToggleCallback extends ApiErrorHandler<EnhancedResponse> {
    public final PostDetailsActivity activity;
    public final int follow;

    public FollowToggleCallback(int i, PostDetailsActivity postDetailsActivity) {
        super();
        this.activity = postDetailsActivity;
        this.follow = i;
    }

    @Override
    public final void onApiError(EnhancedResponse response) {
        ToggleButton toggleButton = this.activity.btnFollow;
        if (toggleButton != null) {
            // Example: a failed request with follow 1 leaves the toggle unchecked; with follow 0
            // it becomes checked again.
            toggleButton.setChecked(this.follow == 0);
            this.activity.handleErrorResponse(response);
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("btnFollow");
        throw null;
    }

    @Override
    public final void onApiSuccess(Response<EnhancedResponse> response) {
        // Only the parameter is checked; no state changes on success.
        Intrinsics.checkNotNullParameter(response, "response");
    }

    @Override
    public final void onResponse(Call<EnhancedResponse> call, Response<EnhancedResponse> response) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(response, "response");
        super.onResponse(call, response);
        // Re-enabled only in onResponse; onFailure is not overridden here, so after a transport
        // failure this class leaves btnFollow as it was.
        View view = this.activity.btnFollow;
        if (view != null) {
            view.setEnabled(true);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("btnFollow");
            throw null;
        }
    }
}
