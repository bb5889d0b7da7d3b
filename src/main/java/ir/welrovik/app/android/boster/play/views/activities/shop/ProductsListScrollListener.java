/*
 * Pages ProductsListActivity's grid while scrolling. On each downward move it reads the grid
 * manager's positions and, when the activity is idle and not at the end, calls loadProducts with
 * the current category and shop ids.
 */
package ir.welrovik.app.android.boster.play.views.activities.shop;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

public final class ProductsListScrollListener extends RecyclerView.OnScrollListener {
    public final GridLayoutManager manager;
    public final ProductsListActivity activity;
    /**
     * These are the same holders the activity filled in onCreate, and element is read each time a
     * load starts.
     */
    public final Ref.ObjectRef<String> categoryIdRef;
    public final Ref.ObjectRef<String> shopIdRef;

    public ProductsListScrollListener(GridLayoutManager manager, ProductsListActivity activity, Ref.ObjectRef<String> categoryIdRef, Ref.ObjectRef<String> shopIdRef) {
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
        Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
        if (dy > 0) {
            int visibleItemCount = manager.getChildCount();
            int totalItemCount = manager.getItemCount();
            int firstVisibleItem = manager.findFirstVisibleItemPosition();
            // Example: 8 visible children with the first visible at 12 and 20 items gives 8 + 12 =
            // 20. That meets the total, so a load starts.
            if (!activity.isLoading && !activity.reachedEnd && visibleItemCount + firstVisibleItem >= totalItemCount) {
                activity.loadProducts(categoryIdRef.element, shopIdRef.element);
            }
        }
    }
}
