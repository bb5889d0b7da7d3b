/*
 * Retrofit callback for adding a post from AddVideoFromYoutubeActivity. onResponse lets the base
 * class handle the response first and then dismisses the loading dialog; failures follow the same
 * order. On success it shows a non-cancelable alert. The alert offers to open the new post through
 * PostDialogClickListener or to close through DismissDialogListener. API errors go to the
 * activity's handleErrorResponse.
 */
package app.listeners3;

import androidx.appcompat.app.AlertDialog;

import ir.welrovik.app.android.boster.play.R;
import ir.welrovik.app.android.boster.play.models.responses.AddPostResponse;
import ir.welrovik.app.android.boster.play.models.responses.EnhancedResponse;
import ir.welrovik.app.android.boster.play.views.activities.social.AddVideoFromYoutubeActivity;

import kotlin.jvm.internal.Intrinsics;
import app.network.ApiErrorHandler;
import retrofit2.Response;
import retrofit2.Call;

public final class YoutubeUploadCallback extends ApiErrorHandler<AddPostResponse>
{
    public final AddVideoFromYoutubeActivity activity;

    public YoutubeUploadCallback(AddVideoFromYoutubeActivity activity)
    {
        super();
        this.activity = activity;
    }

    @Override
    public final void onResponse(Call<AddPostResponse> call, Response<AddPostResponse> response)
    {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(response, "response");
        // The dismissal comes after the base call, so the loading dialog is still showing while
        // the base handling runs.
        super.onResponse(call, response);
        if (activity.progressHelper != null)
        {
            activity.progressHelper.dismiss();
        }
    }

    @Override
    public final void onFailure(Call<AddPostResponse> call, Throwable t)
    {
        super.onFailure(call, t);
        if (activity.progressHelper != null)
        {
            activity.progressHelper.dismiss();
        }
    }

    @Override
    public final void onApiSuccess(Response<AddPostResponse> response)
    {
        AddPostResponse body;
        Intrinsics.checkNotNullParameter(response, "response");
        final AddVideoFromYoutubeActivity p = activity;
        // The body may be null; it is passed on unchecked to the show-video button's listener.
        body = response.body();
        int n = AddVideoFromYoutubeActivity.defaultCode;
        // No alert is built once the activity is finishing, since showing a dialog on a closing
        // activity can fail. In that case the success result is dropped without any message.
        if (!p.isFinishing())
        {
            AlertDialog.Builder dialog = new AlertDialog.Builder(p);
            dialog.setTitle(R.string.alert_video_uploaded);
            dialog.setMessage(R.string.video_uploaded_message_youtube);
            // Back presses and outside taps do not close the alert, so one of the two buttons has
            // to be chosen.
            dialog.setCancelable(false);
            dialog.setPositiveButton(R.string.show_video, new PostDialogClickListener(p, body))
                    .setNegativeButton(R.string._close, new DismissDialogListener(p)).show();
        }
    }

    @Override
    public final void onApiError(EnhancedResponse errorResponse)
    {
        // The loading dialog is handled in onResponse, so only the error display remains here.
        activity.handleErrorResponse(errorResponse);
    }
}
