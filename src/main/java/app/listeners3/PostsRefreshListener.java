/*
 * Swipe-to-refresh handler that reloads PostsListActivity's list by calling loadPosts(true) on
 * every pull.
 */
package app.listeners3;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import ir.welrovik.app.android.boster.play.views.activities.social.PostsListActivity;

import kotlin.jvm.internal.Intrinsics;

public final class PostsRefreshListener implements SwipeRefreshLayout.OnRefreshListener
{
    public final PostsListActivity activity;

    public PostsRefreshListener(PostsListActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onRefresh()
    {
        PostsListActivity p = activity;
        int n = PostsListActivity.startOffset;
        Intrinsics.checkNotNullParameter(p, "this$0");
        // The refresh indicator is not stopped here; only loadPosts is called.
        p.loadPosts(true);
    }
}
