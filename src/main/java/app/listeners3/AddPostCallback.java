/*
 * Handles the reply to a video post from AddVideoFromPhoneActivity. The progress dialog closes on
 * any HTTP reply and error bodies go to the activity. On success a dialog offers to show the new
 * post or to close the screen.
 */
package app.listeners3;

import androidx.appcompat.app.AlertDialog;

import app.network.ApiCallback;
import app.widgets.LoadingDialog;
import ir.welrovik.app.android.boster.play.R;
import ir.welrovik.app.android.boster.play.models.responses.AddPostResponse;
import ir.welrovik.app.android.boster.play.models.responses.EnhancedResponse;
import ir.welrovik.app.android.boster.play.views.activities.social.AddVideoFromPhoneActivity;
import retrofit2.Call;
import retrofit2.Response;

public final class AddPostCallback extends ApiCallback<AddPostResponse> {

    public final AddVideoFromPhoneActivity activity;

    public AddPostCallback(AddVideoFromPhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(Call<AddPostResponse> call, Response<AddPostResponse> response) {
        super.onResponse(call, response);
        // progressHelper may be null, and then there is nothing to dismiss.
        LoadingDialog loadingDialog = this.activity.progressHelper;
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public final void onError(EnhancedResponse enhancedResponse) {
        this.activity.handleErrorResponse(enhancedResponse);
    }

    @Override
    public final void onSuccess(Response<AddPostResponse> response) {
        AddPostResponse addPostResponse = response.body();
        AddVideoFromPhoneActivity activity = this.activity;
        int i = AddVideoFromPhoneActivity.INITIAL_ZERO;
        // The dialog is skipped while the activity is finishing, so no window is attached to an
        // activity that is going away.
        if (!activity.isFinishing()) {
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setTitle(R.string.alert_video_uploaded);
            builder.setMessage(R.string.video_uploaded_message_youtube);
            // The dialog is not cancelable, so it can only be left through one of its two buttons.
            builder.setCancelable(false);
            // The show button gets the response body, which Retrofit may give as null; the close
            // button gets a listener holding the activity.
            builder.setPositiveButton(R.string.show_video, new ShowPostDialogListener(activity, addPostResponse))
                    .setNegativeButton(R.string._close, new DismissFinishListener(activity))
                    .show();
        }
    }
}
