/*
 * Handles the pull-to-refresh gesture for GameMainFragment by emptying its current sections and
 * reloading them.
 */
package app.ui2;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.home.HomeSectionsController;

import kotlin.jvm.internal.Intrinsics;

public final class ExplorerRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final GameMainFragment fragment;

    public ExplorerRefreshListener(GameMainFragment gameMainFragment) {
        this.fragment = gameMainFragment;
    }

    @Override
    public final void onRefresh() {
        GameMainFragment gameMainFragment = this.fragment;
        int defaultOffset = GameMainFragment.DEFAULT_OFFSET;
        Intrinsics.checkNotNullParameter(gameMainFragment, "this$0");
        // With a controller present, its viewList is cleared and the adapter notified so old
        // sections vanish before new data arrives; with none yet, it only reloads.
        HomeSectionsController homeSectionsController = gameMainFragment.getGameAdapter();
        if (homeSectionsController != null) {
            homeSectionsController.viewList.clear();
            homeSectionsController.adapter.notifyDataSetChanged();
        }
        gameMainFragment.loadGameMain();
    }
}
