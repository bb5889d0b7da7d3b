/*
 * Loads the next page of orders once a downward scroll brings the list near its end. It reads the
 * layout manager's positions and the activity's isLoading and endReached flags, then shows the
 * activity's loading dialog if one is set and calls loadOrders.
 */
package ir.welrovik.app.android.boster.play.views.activities.shop;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.widgets.LoadingDialog;

// Loads the next page of orders when the list is scrolled down to its end
public final class ScrollListener extends RecyclerView.OnScrollListener {
    public final LinearLayoutManager manager;
    public final OrdersListActivity activity;

    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // Upward scrolls and layout passes with dy of 0 never start a load.
        if (dy > 0) {
            int pastVisibleItems;
            pastVisibleItems = this.manager.getChildCount();
            int visibleItemCount = this.manager.getItemCount();
            int totalItemCount = this.manager.findFirstVisibleItemPosition();

            // The attached child count plus the first visible position is compared with the
            // adapter's item count. Example: 20 items, first visible 14 and 6 children gives 20 >=
            // 20, so the next page is requested.
            if (!this.activity.isLoading && !this.activity.endReached && pastVisibleItems + totalItemCount >= visibleItemCount) {
                LoadingDialog loading = this.activity.progressHelper;

                if (loading != null) {
                    loading.show();
                }

                this.activity.loadOrders();
            }
        }

    }

    /**
     * The manager must be the one attached to the list being watched, or the positions it reports
     * will not match that list.
     */
    public ScrollListener(LinearLayoutManager manager, OrdersListActivity activity) {
        this.manager = manager;
        this.activity = activity;
    }
}
