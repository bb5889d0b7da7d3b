/*
 * Callback that applies a loaded profile to a UserDetailsActivity. onResponse and onFailure close
 * the activity's loading dialog. onApiSuccess stores the user and the followers count on the
 * activity, fills the header views, shows either Follow or Unfollow, and gives the promote button
 * its listener. onApiError passes the error to the activity.
 */
package listeners;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import app.listeners4.PromotionListener;
import app.network.ApiErrorHandler;
import app.widgets.LoadingDialog;
import ir.welrovik.app.android.boster.play.R;
import ir.welrovik.app.android.boster.play.models.User;
import ir.welrovik.app.android.boster.play.models.responses.EnhancedResponse;
import ir.welrovik.app.android.boster.play.models.responses.UserProfileResponse;
import ir.welrovik.app.android.boster.play.views.activities.user.UserDetailsActivity;
import retrofit2.Call;
import retrofit2.Response;

/**
 * Answer of GET user/profile/{id} for another user's page: fills the header, keeps the user and
 * the followers count the follow buttons update, and shows Follow or Unfollow as "following" says.
 */
public final class UserProfileHandler extends ApiErrorHandler<UserProfileResponse> {
    /**
     * Every view and field this callback writes belongs to this activity.
     */
    public final UserDetailsActivity activity;

    public UserProfileHandler(UserDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<UserProfileResponse> call, Response<UserProfileResponse> response) {
        // The dialog is closed on every response, whatever its status.
        super.onResponse(call, response);
        // progressHelper may be null; the check avoids a crash.
        LoadingDialog loadingDialog = activity.progressHelper;
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void onApiSuccess(Response<UserProfileResponse> response) {
        UserProfileResponse body = response.body();
        // With no body or no user, nothing on the screen or on the activity changes.
        User user = body != null ? body.getUser() : null;
        if (user == null) {
            return;
        }
        activity.user = user;
        // A missing count becomes 0. The followers text below is filled from this stored value,
        // not read from the user again.
        activity.followersCount = user.getFollowersCount() != null ? user.getFollowersCount() : 0;
        Glide.with(activity).load(user.getBanner()).into((ImageView) activity.findCachedViewById(R.id.imgBanner));
        // circleCrop makes the avatar round; the banner is shown uncropped.
        Glide.with(activity).load(user.getImage()).circleCrop().into((ImageView) activity.findCachedViewById(R.id.imgUserImage));
        ((TextView) activity.findCachedViewById(R.id.tvName)).setText(user.getName());
        ((TextView) activity.findCachedViewById(R.id.tvBio)).setText(user.getBio());
        ((TextView) activity.findCachedViewById(R.id.tvVideosCount)).setText(String.valueOf(user.getPostsCount()));
        ((TextView) activity.findCachedViewById(R.id.tvFollowersCount)).setText(String.valueOf(activity.followersCount));
        ((TextView) activity.findCachedViewById(R.id.tvFollowingsCount)).setText(String.valueOf(user.getFollowingsCount()));
        // Only exactly 1 counts as following; null or any other value shows Follow. body is
        // non-null here, since user came from it.
        boolean following = body.getFollowing() != null && body.getFollowing() == 1;
        ((Button) activity.findCachedViewById(R.id.btnFollow)).setVisibility(following ? View.GONE : View.VISIBLE);
        ((Button) activity.findCachedViewById(R.id.btnUnfollow)).setVisibility(following ? View.VISIBLE : View.GONE);
        // Promoting this user (AddPromotionActivity with its id and username) is offered once it is loaded.
        ((Button) activity.findCachedViewById(R.id.btnPromote)).setOnClickListener(new PromotionListener(0, activity, user));
    }

    @Override
    public void onApiError(EnhancedResponse errorResponse) {
        // Error responses are shown by the activity's own handler.
        activity.handleErrorResponse(errorResponse);
    }

    @Override
    public void onFailure(Call<UserProfileResponse> call, Throwable t) {
        // Network failures close the dialog too, so it never stays open.
        super.onFailure(call, t);
        LoadingDialog loadingDialog = activity.progressHelper;
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }
}
