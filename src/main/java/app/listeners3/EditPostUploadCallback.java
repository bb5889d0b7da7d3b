/*
 * Retrofit callback for the post update sent by EditPostSaveListener. It dismisses the loading
 * dialog in progressHelper on success, API error and failure. On success it shows a confirmation
 * toast and closes EditPostActivity. An API error goes to the activity's handleErrorResponse, and
 * a transport failure gets the base class's handling before the dismissal.
 */
package app.listeners3;

import android.widget.Toast;

import ir.welrovik.app.android.boster.play.R;
import ir.welrovik.app.android.boster.play.models.responses.EnhancedResponse;
import ir.welrovik.app.android.boster.play.views.activities.social.EditPostActivity;

import kotlin.jvm.internal.Intrinsics;
import app.network.ApiErrorHandler;
import retrofit2.Response;
import retrofit2.Call;

public final class EditPostUploadCallback extends ApiErrorHandler<EnhancedResponse>
{
    public final EditPostActivity activity;

    public EditPostUploadCallback(EditPostActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onApiSuccess(Response<EnhancedResponse> response)
    {
        Intrinsics.checkNotNullParameter(response, "response");
        // The dialog is dismissed before finish, so it does not outlive the activity.
        if (this.activity.progressHelper != null)
        {
            this.activity.progressHelper.dismiss();
        }
        final EditPostActivity editPostActivity = this.activity;
        final int defaultCode = EditPostActivity.defaultCode;
        // A toast is not tied to the activity window, so it stays visible after the finish on the
        // next line.
        Toast.makeText(editPostActivity, R.string.video_edited_successfully, Toast.LENGTH_SHORT).show();
        editPostActivity.finish();
    }

    @Override
    public final void onApiError(EnhancedResponse errorResponse)
    {
        if (activity.progressHelper != null)
        {
            activity.progressHelper.dismiss();
        }
        activity.handleErrorResponse(errorResponse);
    }

    @Override
    public final void onFailure(Call<EnhancedResponse> call, Throwable t)
    {
        // Base handling runs first; the dialog is closed after it returns.
        super.onFailure(call, t);
        if (activity.progressHelper != null)
        {
            activity.progressHelper.dismiss();
        }
    }
}
