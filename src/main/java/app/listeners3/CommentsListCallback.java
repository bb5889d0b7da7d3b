/*
 * Receives one page of comments for the post-details screen and appends it to the activity's
 * comments list, refreshing commentAdapter if it exists. It works on shared activity state:
 * comments, commentAdapter, isLastPage, isLoading and progressHelper. An empty page sets
 * isLastPage, and whether a response arrived or the call failed, isLoading is cleared and the
 * loading dialog hidden, so another page can be requested.
 */
package app.listeners3;

import android.widget.BaseAdapter;

import ir.welrovik.app.android.boster.play.models.responses.CommentsListResponse;
import ir.welrovik.app.android.boster.play.models.responses.EnhancedResponse;
import ir.welrovik.app.android.boster.play.views.activities.social.PostDetailsActivity;

import app.network.ApiErrorHandler;
import app.widgets.LoadingDialog;
import kotlin.jvm.internal.Intrinsics;
import retrofit2.Response;
import retrofit2.Call;

public final class CommentsListCallback extends ApiErrorHandler<CommentsListResponse> {
    public final PostDetailsActivity activity;

    public CommentsListCallback(PostDetailsActivity postDetailsActivity) {
        super();
        this.activity = postDetailsActivity;
    }

    @Override
    public final void onApiError(EnhancedResponse response) {
        this.activity.handleErrorResponse(response);
    }

    @Override
    public final void onApiSuccess(Response<CommentsListResponse> response) {
        Intrinsics.checkNotNullParameter(response, "response");
        PostDetailsActivity activity = this.activity;
        CommentsListResponse commentsListResponse = response.body();
        int i = PostDetailsActivity.STABLE;
        // Proceeds only when both the body and its comment list are non-null; a null body or list
        // leaves comments, the adapter and isLastPage untouched.
        if ((commentsListResponse != null ? commentsListResponse.getComments() : null) != null) {
            // Pages are appended, never replacing earlier ones: after a page of 20 and a page of
            // 15 the list holds 35.
            activity.comments.addAll(commentsListResponse.getComments());
            BaseAdapter adapter = activity.commentAdapter;
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
            // an empty page means there are no more comments to load
            if (commentsListResponse.getComments().isEmpty()) {
                activity.isLastPage = true;
            }
        }
    }

    @Override
    public final void onResponse(Call<CommentsListResponse> call, Response<CommentsListResponse> response) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(response, "response");
        super.onResponse(call, response);
        // Cleared after the base class has dispatched the result, so isLastPage is already set by
        // the time loading is allowed again.
        this.activity.isLoading = false;
        LoadingDialog loadingDialog = this.activity.progressHelper;
        if (loadingDialog != null) {
            loadingDialog.hide();
        }
    }

    @Override
    public final void onFailure(Call<CommentsListResponse> call, Throwable t) {
        super.onFailure(call, t);
        this.activity.isLoading = false;
        LoadingDialog loadingDialog = this.activity.progressHelper;
        if (loadingDialog != null) {
            loadingDialog.hide();
        }
    }
}
