/*
 * Retrofit callback that loads the user's favorite tags into FavoriteTagsActivity's CustomTagBox.
 * onResponse dismisses the loading dialog before delegating to the base class, so neither
 * onApiSuccess nor onApiError here touches the dialog. On failure the dialog is closed after the
 * base handling. A tag list in the body replaces the box's tags, and an API error is passed to the
 * activity's handleErrorResponse.
 */
package app.listeners3;

import ir.welrovik.app.android.boster.play.R;
import ir.welrovik.app.android.boster.play.models.responses.EnhancedResponse;
import ir.welrovik.app.android.boster.play.models.responses.FavoriteTagsResponse;
import ir.welrovik.app.android.boster.play.views.activities.social.FavoriteTagsActivity;
import ir.welrovik.app.android.boster.play.views.customs.CustomTagBox;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;
import app.network.ApiErrorHandler;
import retrofit2.Response;
import retrofit2.Call;

public final class FavoriteTagsCallback extends ApiErrorHandler<FavoriteTagsResponse>
{
    public final FavoriteTagsActivity activity;

    public FavoriteTagsCallback(FavoriteTagsActivity activity)
    {
        super();
        this.activity = activity;
    }

    @Override
    public final void onResponse(Call<FavoriteTagsResponse> call, Response<FavoriteTagsResponse> response)
    {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(response, "response");
        // The dismissal happens here, once per response, before the base class sees it.
        if (activity.progressHelper != null)
        {
            activity.progressHelper.dismiss();
        }
        super.onResponse(call, response);
    }

    @Override
    public final void onFailure(Call<FavoriteTagsResponse> call, Throwable t)
    {
        super.onFailure(call, t);
        if (activity.progressHelper != null)
        {
            activity.progressHelper.dismiss();
        }
    }

    @Override
    public final void onApiSuccess(Response<FavoriteTagsResponse> response)
    {
        Intrinsics.checkNotNullParameter(response, "response");
        // A null body or a null tag list leaves the tag box unchanged. An empty list is still
        // passed to setTags.
        if ((response.body() != null ? response.body().getTags() : null) != null)
        {
            CustomTagBox box = (CustomTagBox) activity.findCachedViewById(R.id.tagBox);
            ArrayList<String> tags = response.body().getTags();
            Intrinsics.checkNotNull(tags);
            box.setTags(tags);
        }
    }

    @Override
    public final void onApiError(EnhancedResponse errorResponse)
    {
        // The dialog was already dismissed in onResponse, so only the error display remains.
        activity.handleErrorResponse(errorResponse);
    }
}
