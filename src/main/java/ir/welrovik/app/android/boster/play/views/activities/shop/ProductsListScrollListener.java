package ir.welrovik.app.android.boster.play.views.activities.shop;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import nd.Intrinsics;
import nd.g_2;

/**
 * Pages the list in ProductsListActivity, reading the category and shop ids from the shared
 * holders at scroll time.
 */
public final class ProductsListScrollListener extends RecyclerView.OnScrollListener {
    public final GridLayoutManager manager;
    public final ProductsListActivity activity;
    public final g_2<String> categoryIdRef;
    public final g_2<String> shopIdRef;

    public ProductsListScrollListener(GridLayoutManager manager, ProductsListActivity activity, g_2<String> categoryIdRef, g_2<String> shopIdRef) {
        this.manager = manager;
        this.activity = activity;
        this.categoryIdRef = categoryIdRef;
        this.shopIdRef = shopIdRef;
    }

    /**
     * While scrolling down, loads the next page once the end of the list comes into view,
     * unless a load is running or the last page was already reached.
     */
    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        Intrinsics.e(recyclerView, "recyclerView");
        if (dy > 0) {
            int visibleItemCount = manager.H();
            int totalItemCount = manager.L();
            int firstVisibleItem = manager.W0();
            // Loads when visibleItemCount plus firstVisibleItem reaches totalItemCount; for
            // example, 6 + 14 >= 20 triggers a load. Both activity flags must be clear, so a
            // pending load or an exhausted list adds no request.
            if (!activity.isLoading && !activity.reachedEnd && visibleItemCount + firstVisibleItem >= totalItemCount) {
                activity.loadProducts(categoryIdRef.d, shopIdRef.d);
            }
        }
    }
}
