/*
 * Pages the air-drop list. On each downward scroll it asks the activity to load more once the last
 * item is in view, unless isLoading or listEmpty is set on the activity.
 */
package app.ui.handlers;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ir.welrovik.app.android.boster.play.views.activities.airdrop.AirDropsListActivity;

import kotlin.jvm.internal.Intrinsics;

public final class InfiniteScrollListener extends RecyclerView.OnScrollListener {
    public final AirDropsListActivity activity;
    public final LinearLayoutManager layoutManager;

    public InfiniteScrollListener(LinearLayoutManager linearLayoutManager, AirDropsListActivity airDropsListActivity) {
        this.layoutManager = linearLayoutManager;
        this.activity = airDropsListActivity;
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
        // Upward scrolls and scrolls with no vertical movement (dy of 0 or less) never start a
        // load.
        if (dy > 0) {
            int visibleCount = this.layoutManager.getChildCount();
            int totalCount = this.layoutManager.getItemCount();
            int firstVisible = this.layoutManager.findFirstVisibleItemPosition();
            AirDropsListActivity airDropsListActivity = this.activity;
            // load the next page once the end of the list is reached
            if (!airDropsListActivity.isLoading && !airDropsListActivity.listEmpty && firstVisible + visibleCount >= totalCount) {
                airDropsListActivity.loadAirDrops();
            }
        }
    }
}
