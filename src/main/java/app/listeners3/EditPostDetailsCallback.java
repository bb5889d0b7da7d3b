/*
 * Retrofit callback that fills EditPostActivity's edit form from a post-details response. On
 * success, API error and transport failure alike, it dismisses the activity's loading dialog held
 * in progressHelper, if one exists. On success it copies the post's title and description into
 * cedtTitle and cedtDescription. API errors are passed to the activity's handleErrorResponse.
 */
package app.listeners3;

import ir.welrovik.app.android.boster.play.R;
import ir.welrovik.app.android.boster.play.models.Post;
import ir.welrovik.app.android.boster.play.models.responses.EnhancedResponse;
import ir.welrovik.app.android.boster.play.models.responses.PostDetailsResponse;
import ir.welrovik.app.android.boster.play.views.activities.social.EditPostActivity;
import ir.welrovik.app.android.boster.play.views.customs.CustomEditText;

import kotlin.jvm.internal.Intrinsics;
import app.network.ApiErrorHandler;
import retrofit2.Call;
import retrofit2.Response;

public final class EditPostDetailsCallback extends ApiErrorHandler<PostDetailsResponse>
{
    public final EditPostActivity activity;

    public EditPostDetailsCallback(EditPostActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onApiSuccess(Response<PostDetailsResponse> response)
    {
        Intrinsics.checkNotNullParameter(response, "response");
        // progressHelper is null when no dialog was stored, and the check keeps dismiss from being
        // called on null.
        if (this.activity.progressHelper != null)
        {
            this.activity.progressHelper.dismiss();
        }
        // A null body, or a body without a post, leaves the form exactly as it was.
        if ((response.body() != null ? response.body().getPost() : null) != null)
        {
            Post post = response.body().getPost();
            Intrinsics.checkNotNull(post);
            // Each field is set on its own. A post with a title but a null description keeps
            // whatever description text the form already held.
            if (post.getTitle() != null)
            {
                ((CustomEditText) this.activity.findCachedViewById(R.id.cedtTitle)).setText(post.getTitle());
            }
            if (post.getDesc() != null)
            {
                ((CustomEditText) this.activity.findCachedViewById(R.id.cedtDescription)).setText(post.getDesc());
            }
        }
    }

    @Override
    public final void onApiError(EnhancedResponse errorResponse)
    {
        if (activity.progressHelper != null)
        {
            activity.progressHelper.dismiss();
        }
        // The dialog is closed before the error is shown, so the error handling runs with no
        // loading overlay.
        activity.handleErrorResponse(errorResponse);
    }

    @Override
    public final void onFailure(Call<PostDetailsResponse> call, Throwable t)
    {
        // The base failure handling runs first, and the dialog is dismissed afterwards.
        super.onFailure(call, t);
        if (this.activity.progressHelper != null)
        {
            this.activity.progressHelper.dismiss();
        }
    }
}
