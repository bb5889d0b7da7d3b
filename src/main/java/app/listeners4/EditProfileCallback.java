/*
 * Fills the profile editor with the current user's data once the profile request answers. On
 * success it closes the loading dialog, then uses Glide to load the avatar, cropped to a circle,
 * and the banner. It also copies the username, name, bio and channel name into their edit fields.
 * API errors and transport failures close the dialog too, and errors go to the activity's error
 * handler. Unlike the callbacks that close the dialog in onResponse, each outcome here closes it
 * in its own method.
 */
package app.listeners4;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import app.network.ApiErrorHandler;
import app.widgets.LoadingDialog;
import ir.welrovik.app.android.boster.play.R;
import ir.welrovik.app.android.boster.play.models.User;
import ir.welrovik.app.android.boster.play.models.responses.EnhancedResponse;
import ir.welrovik.app.android.boster.play.models.responses.UserProfileResponse;
import ir.welrovik.app.android.boster.play.views.activities.user.EditProfileActivity;
import ir.welrovik.app.android.boster.play.views.customs.CustomEditText;

import retrofit2.Call;
import retrofit2.Response;

import kotlin.jvm.internal.Intrinsics;

public final class EditProfileCallback extends ApiErrorHandler<UserProfileResponse> {

    public final EditProfileActivity activity;

    public EditProfileCallback(EditProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onApiSuccess(Response<UserProfileResponse> response) {
        Intrinsics.checkNotNullParameter(response, "response");
        LoadingDialog loadingDialog = this.activity.progressHelper;
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        EditProfileActivity activity = this.activity;
        // body() can be null even on success; then no view on the screen changes.
        UserProfileResponse profileResponse = response.body();
        int i = EditProfileActivity.defaultCode;
        if (profileResponse != null) {
            // The avatar and banner are requested even when user is null, in which case Glide
            // receives a null model.
            User user = profileResponse.getUser();
            ((RequestBuilder) Glide.with(activity).load(user != null ? user.getImage() : null).circleCrop())
                    .into((ImageView) activity.findCachedViewById(R.id.imgImage));
            Glide.with(activity).load(user != null ? user.getBanner() : null)
                    .into((ImageView) activity.findCachedViewById(R.id.imgBanner));
            // Each field is set only when its value is non-null, so a missing value leaves the
            // field with whatever text it already holds.
            if (user != null && user.getUsername() != null) {
                ((CustomEditText) activity.findCachedViewById(R.id.cedtUsername)).setText(user.getUsername());
            }
            if (user != null && user.getName() != null) {
                ((CustomEditText) activity.findCachedViewById(R.id.cedtName)).setText(user.getName());
            }
            if (user != null && user.getBio() != null) {
                ((CustomEditText) activity.findCachedViewById(R.id.cedtBio)).setText(user.getBio());
            }
            if (user != null && user.getChannelName() != null) {
                ((CustomEditText) activity.findCachedViewById(R.id.cedtChannel)).setText(user.getChannelName());
            }
        }
    }

    @Override
    public final void onApiError(EnhancedResponse response) {
        // Closed before the error is handled, so any dialog the activity shows for the error is
        // not covered by the loading dialog.
        LoadingDialog loadingDialog = this.activity.progressHelper;
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        this.activity.handleErrorResponse(response);
    }

    @Override
    public final void onFailure(Call<UserProfileResponse> call, Throwable t) {
        // Runs when no HTTP response arrived; only the dialog is closed here, and the form keeps
        // its current contents.
        super.onFailure(call, t);
        LoadingDialog loadingDialog = this.activity.progressHelper;
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }
}
