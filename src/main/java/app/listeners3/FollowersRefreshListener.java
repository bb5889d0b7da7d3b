/*
 * Restarts FollowersListActivity's paged list from scratch on pull-to-refresh and reloads it with
 * the two values captured when the listener was built.
 */
package app.listeners3;

import android.widget.BaseAdapter;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import ir.welrovik.app.android.boster.play.views.activities.social.FollowersListActivity;

import kotlin.jvm.internal.Intrinsics;

public final class FollowersRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final FollowersListActivity activity;
    public final int first;
    public final int second;

    public FollowersRefreshListener(FollowersListActivity followersListActivity, int first, int second) {
        this.activity = followersListActivity;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void onRefresh() {
        FollowersListActivity followersListActivity = this.activity;
        int first = this.first;
        int second = this.second;
        int i = FollowersListActivity.DEFAULT_INT;
        Intrinsics.checkNotNullParameter(followersListActivity, "this$0");
        // The flags are reset and the users list is emptied before loadPage runs. The adapter is
        // notified so the old rows disappear at once rather than when the reload finishes.
        followersListActivity.loading = true;
        followersListActivity.endReached = false;
        followersListActivity.users.clear();
        BaseAdapter baseAdapter = followersListActivity.adapter;
        // A null adapter skips the notify, but the reload still runs.
        if (baseAdapter != null) {
            baseAdapter.notifyDataSetChanged();
        }
        followersListActivity.loadPage(first, second);
    }
}
