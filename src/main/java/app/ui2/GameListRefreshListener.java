/*
 * Reloads HomeFragment's posts when the user pulls the list down to refresh.
 */
package app.ui2;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import kotlin.jvm.internal.Intrinsics;

public final class GameListRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final HomeFragment fragment;

    public GameListRefreshListener(HomeFragment homeFragment) {
        this.fragment = homeFragment;
    }

    @Override
    public final void onRefresh() {
        HomeFragment homeFragment = this.fragment;
        int startPage = HomeFragment.START_PAGE;
        Intrinsics.checkNotNullParameter(homeFragment, "this$0");
        // Passes true, whereas the end-of-list load in InfiniteScrollListener passes false.
        homeFragment.loadPosts(true);
    }
}
