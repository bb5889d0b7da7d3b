/*
 * Feeds the result of a likes request into LikesListActivity. The pull-to-refresh spinner stops on
 * an HTTP reply, error bodies go to the activity, and users from a successful body are appended to
 * the list behind its adapter.
 */
package app.listeners3;

import android.widget.BaseAdapter;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.network.ApiCallback;
import ir.welrovik.app.android.boster.play.R;
import ir.welrovik.app.android.boster.play.models.responses.EnhancedResponse;
import ir.welrovik.app.android.boster.play.models.responses.LikeDetailsResponse;
import ir.welrovik.app.android.boster.play.views.activities.social.LikesListActivity;
import kotlin.jvm.internal.Intrinsics;
import retrofit2.Call;
import retrofit2.Response;

public final class LikesCallback extends ApiCallback<LikeDetailsResponse> {

    public final LikesListActivity activity;

    public LikesCallback(LikesListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(Call<LikeDetailsResponse> call, Response<LikeDetailsResponse> response) {
        // The spinner is stopped after ApiCallback has handled the reply.
        super.onResponse(call, response);
        ((SwipeRefreshLayout) this.activity._$_findCachedViewById(R.id.swipe)).setRefreshing(false);
    }

    @Override
    public final void onError(EnhancedResponse enhancedResponse) {
        this.activity.handleErrorResponse(enhancedResponse);
    }

    @Override
    public final void onSuccess(Response<LikeDetailsResponse> response) {
        LikeDetailsResponse likeDetailsResponse = response.body();
        LikesListActivity likesListActivity = this.activity;
        int i = LikesListActivity.DEFAULT_INT;
        // Nothing changes when the body or its user list is null.
        if ((likeDetailsResponse != null ? likeDetailsResponse.getUsers() : null) != null) {
            // Users are added to the end of the existing list and earlier entries stay, so the
            // list has to be cleared first to avoid showing a user twice.
            likesListActivity.users.addAll(likeDetailsResponse.getUsers());
            BaseAdapter baseAdapter = likesListActivity.adapter;
            // The adapter must be set before a success arrives; if it is null, this throws
            // UninitializedPropertyAccessException.
            if (baseAdapter == null) {
                Intrinsics.throwUninitializedPropertyAccessException("adapter");
                throw null;
            }
            baseAdapter.notifyDataSetChanged();
        }
    }
}
