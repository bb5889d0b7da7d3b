/*
 * Handles pull-to-refresh on the product list by clearing the activity's list and loading it again
 * from the first page. The category and shop ids are read through shared reference holders at
 * refresh time, so later changes made through those holders are used.
 */
package app.callbacks3;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import ir.welrovik.app.android.boster.play.views.activities.shop.ProductsListActivity;
import kotlin.jvm.internal.Ref;

public final class ProductsRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final ProductsListActivity activity;
    public final Ref.ObjectRef categoryId;
    public final Ref.ObjectRef shopId;

    public ProductsRefreshListener(ProductsListActivity activity, Ref.ObjectRef categoryId, Ref.ObjectRef shopId) {
        this.activity = activity;
        this.categoryId = categoryId;
        this.shopId = shopId;
    }

    @Override
    public final void onRefresh() {
        ProductsListActivity activity = this.activity;
        Ref.ObjectRef categoryId = this.categoryId;
        Ref.ObjectRef shopId = this.shopId;
        // The end-of-list flag is reset so paging can load more items after the reload.
        activity.reachedEnd = false;
        activity.products.clear();
        RecyclerView.Adapter adapter = activity.adapter;
        // The adapter is told about the emptied list before loading starts, so old rows are not
        // shown with cleared data.
        adapter.notifyDataSetChanged();
        // Both holders' elements are cast to String, so they must hold strings or null.
        activity.loadProducts((String) categoryId.element, (String) shopId.element);
    }
}
