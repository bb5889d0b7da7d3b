package app.listeners4;

import android.view.View;

import app.network.ApiClient;
import app.network.ApiErrorHandler;
import ir.welrovik.app.android.boster.play.models.responses.EnhancedResponse;
import ir.welrovik.app.android.boster.play.views.activities.user.UserDetailsActivity;
import retrofit2.Response;

/**
 * Confirm button of the "delete post" dialog on a user's page: deletes the post, and once the
 * server accepts, hides the post's view. Errors go to the screen's error dialog.
 */
public final class ClanFragment implements View.OnClickListener {
    public final UserDetailsActivity activity;
    public final Integer postId;
    public final View view;

    public ClanFragment(UserDetailsActivity activity, Integer postId, View view) {
        this.activity = activity;
        this.postId = postId;
        this.view = view;
    }

    @Override
    public final void onClick(View v) {
        ApiClient.getInstance().getService().deletePost(this.postId).enqueue(new ApiErrorHandler<EnhancedResponse>() {
            @Override
            public void onApiSuccess(Response<EnhancedResponse> response) {
                view.setVisibility(View.GONE);
            }

            @Override
            public void onApiError(EnhancedResponse errorResponse) {
                activity.handleErrorResponse(errorResponse);
            }
        });
    }
}
