package ir.welrovik.app.android.boster.play.views.activities.shop;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

import app.widgets.LoadingDialog;

/**
 * Pages the shop's products as the grid scrolls down, using the activity's own flags and shop id.
 */
public final class ShopDetailsScrollListener extends RecyclerView.OnScrollListener {
    public final GridLayoutManager manager;
    public final ShopDetailsActivity activity;

    public ShopDetailsScrollListener(GridLayoutManager manager, ShopDetailsActivity activity) {
        this.manager = manager;
        this.activity = activity;
    }

    /**
     * While scrolling down, shows the loading indicator and loads the next page of the shop's
     * products once the end of the list comes into view, unless a load is running or the last
     * page was already reached.
     */
    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
        if (dy > 0) {
            int visibleItemCount = manager.getChildCount();
            int totalItemCount = manager.getItemCount();
            int firstVisibleItem = manager.findFirstVisibleItemPosition();
            // Uses the same threshold as the products list: 6 visible items from index 14 of 20
            // trigger a load. The dialog is shown before the request and hidden by the product
            // response callback.
            if (!activity.isLoadingProducts && !activity.reachedEnd && visibleItemCount + firstVisibleItem >= totalItemCount) {
                LoadingDialog loadingDialog = activity.progressHelper;
                if (loadingDialog != null) {
                    loadingDialog.show();
                }
                activity.loadProducts(activity.shopId);
            }
        }
    }
}
