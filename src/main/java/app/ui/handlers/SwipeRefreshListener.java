/*
 * Reloads a list when the user pulls to refresh. Kind 0 resets the air-drop list and loads it
 * again; any other kind clears the explorer sections and reloads them.
 */
package app.ui.handlers;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.home.HomeSectionsController;
import app.ui2.ExplorerFragment;
import adapters.AirDropAdapter;
import ir.welrovik.app.android.boster.play.views.activities.airdrop.AirDropsListActivity;

import kotlin.jvm.internal.Intrinsics;

public final class SwipeRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final int kind;
    public final Object target;

    public SwipeRefreshListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onRefresh() {
        // kind selects which screen this refresh reloads
        switch (this.kind) {
            case 0:
                AirDropsListActivity airDropsListActivity = (AirDropsListActivity) this.target;
                int noValue = AirDropsListActivity.NO_VALUE;
                Intrinsics.checkNotNullParameter(airDropsListActivity, "this$0");
                // Clearing listEmpty lets the scroll listener load further pages after the
                // refresh.
                airDropsListActivity.listEmpty = false;
                AirDropAdapter airDropAdapter = airDropsListActivity.airDropAdapter;
                if (airDropAdapter != null) {
                    // Items are cleared and the adapter notified before reloading, so old rows
                    // leave the screen while the new page loads.
                    airDropAdapter.items.clear();
                    airDropAdapter.notifyDataSetChanged();
                    airDropsListActivity.loadAirDrops();
                    return;
                }
                // A null adapter means the lateinit adapter was never set, so Kotlin's
                // uninitialized-property exception is thrown; the throw null after it is never
                // reached.
                Intrinsics.throwUninitializedPropertyAccessException("adapter");
                throw null;
            default:
                ExplorerFragment explorerFragment = (ExplorerFragment) this.target;
                int initialPage = ExplorerFragment.INITIAL_PAGE;
                Intrinsics.checkNotNullParameter(explorerFragment, "this$0");
                HomeSectionsController homeSectionsController = explorerFragment.adapter_explore;
                // Without a controller the lists are not cleared, but loadExplore still runs.
                if (homeSectionsController != null) {
                    homeSectionsController.viewList.clear();
                    homeSectionsController.adapter.notifyDataSetChanged();
                }
                explorerFragment.loadExplore();
                return;
        }
    }
}
