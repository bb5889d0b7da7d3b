/*
 * Shows a two-column grid of products fetched page by page from the products API, filtered by a
 * category and a shop taken from the launching intent. onCreate reads those ids into shared
 * holders, then sets up the adapter, empty view, swipe refresh and scroll listener before asking
 * for the first batch. Every later batch also goes through loadProducts, which
 * ProductsListScrollListener calls near the bottom. isLoading and reachedEnd stop it during a
 * running request or after an empty page.
 */
package ir.welrovik.app.android.boster.play.views.activities.shop;

import android.content.res.TypedArray;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import adapters.ProductAdapter;

import app.listeners.ThemedActivity;

import app.ui.handlers.ActivityClickListener2;

import ir.welrovik.app.android.boster.play.R;
import ir.welrovik.app.android.boster.play.models.Product;
import ir.welrovik.app.android.boster.play.models.responses.EnhancedResponse;
import ir.welrovik.app.android.boster.play.models.responses.GetProductsListResponse;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import app.callbacks3.ProductsRefreshListener;

import retrofit2.Response;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

import app.network.ApiClient;
import app.network.ApiErrorHandler;
import app.network.BosterApi;

import app.widgets.EmptyStateView;
import app.widgets.ToolbarImageButton;
import app.widgets.ToolbarTextView;

public final class ProductsListActivity extends ThemedActivity {
    /**
     * Grows only through addAll in loadProducts. Its size is also the paging position sent with
     * each request, so clearing or reordering it changes which batch comes next.
     */
    public final ArrayList<Product> products = new ArrayList<>();
    /**
     * Starts true and is cleared only in onResponse, so the scroll listener starts nothing until
     * the first request answers.
     */
    public boolean isLoading = true;
    /**
     * Set when a successful reply carries an empty product list. Nothing here resets it, so scroll
     * paging stops for the life of the activity.
     */
    public boolean reachedEnd;
    public ProductAdapter adapter;
    public EmptyStateView emptyView;
    public LinkedHashMap viewCache;
    public static final int INITIAL_PAGE = 0;

    public ProductsListActivity() {
        super();
        this.viewCache = new LinkedHashMap();
    }

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_products_list);
        ((Toolbar) this.findCachedViewById(R.id.toolbar)).setContentInsetsAbsolute(0, 0);
        ToolbarImageButton.Factory.create(
                this,
                ((Toolbar) this.findCachedViewById(R.id.toolbar)),
                R.drawable.ic_back,
                8388611,
                new ActivityClickListener2(3, this)
        ).applyTint();
        ToolbarTextView.Factory.create(
                this,
                R.string.title_products_list,
                ((Toolbar) this.findCachedViewById(R.id.toolbar))
        );
        // The ids sit in Ref holders because the refresh and scroll listeners receive these same
        // holder objects and read element when they fire. An int extra "shopId" wins and is turned
        // into text. Otherwise a string extra "shop_id" is used, and with neither, element stays
        // null. The category below follows the same pattern.
        Ref.ObjectRef<String> shopId = new Ref.ObjectRef<>();
        if (getIntent().getExtras() != null && getIntent().getExtras().containsKey("shopId")) {
            shopId.element = String.valueOf(getIntent().getIntExtra("shopId", -1));
        } else if (shopId.element == null && getIntent().hasExtra("shop_id")) {
            shopId.element = getIntent().getStringExtra("shop_id");
        }
        Ref.ObjectRef<String> categoryId = new Ref.ObjectRef<>();
        if (getIntent().getExtras() != null && getIntent().getExtras().containsKey("categoryId")) {
            categoryId.element = String.valueOf(getIntent().getIntExtra("categoryId", -1));
        } else if (categoryId.element == null && getIntent().hasExtra("category_id")) {
            categoryId.element = getIntent().getStringExtra("category_id");
        }
        this.adapter = new ProductAdapter(this.products, null, -1, 2f);
        ((RecyclerView) findCachedViewById(R.id.rcContent)).setAdapter(this.adapter);
        GridLayoutManager manager = new GridLayoutManager(this, 2, 1, false);
        ((RecyclerView) findCachedViewById(R.id.rcContent)).setLayoutManager(manager);
        EmptyStateView emptyView = EmptyStateView.Factory.create((CoordinatorLayout) this.findCachedViewById(R.id.rootView));
        // Resolves the theme's ic_no_cart attribute to a drawable id, and getResourceId gives -1
        // when the theme lacks it. The TypedArray is recycled once the single value is read.
        TypedArray styledAttributes = this.getTheme().obtainStyledAttributes(new int[]{R.attr.ic_no_cart});
        Intrinsics.checkNotNullExpressionValue(styledAttributes, "context.theme.obtainStyl…es(intArrayOf(attribute))");
        emptyView.setIcon(styledAttributes.getResourceId(0, -1));
        styledAttributes.recycle();
        emptyView.setMessage(this.getString(R.string.no_product));
        this.emptyView = emptyView;
        this.emptyView.hide();
        ((SwipeRefreshLayout) this.findCachedViewById(R.id.swipe)).setOnRefreshListener(new ProductsRefreshListener(this, categoryId, shopId));
        ((RecyclerView) this.findCachedViewById(R.id.rcContent)).addOnScrollListener(new ProductsListScrollListener(manager, this, categoryId, shopId));
        // products is empty here, so the position sent with this first request is 0.
        this.loadProducts(categoryId.element, shopId.element);
    }

    // Looks a view up once and keeps it by id.
    @Override
    public final View findCachedViewById(final int n) {
        final LinkedHashMap viewCache = this.viewCache;
        View viewById;
        // Only hits are stored. An id that findViewById can't resolve returns null and is searched
        // again on every call, so lookups made before setContentView find nothing.
        if ((viewById = (View) viewCache.get(n)) == null) {
            final View viewById2 = this.findViewById(n);
            if (viewById2 == null) {
                viewById = null;
            } else {
                viewCache.put(n, viewById2);
                viewById = viewById2;
            }
        }
        return viewById;
    }

    public final void loadProducts(final String categoryId, final String shopId) {
        // Set before the call goes out so a scroll event arriving meanwhile can't enqueue a second
        // request for the same batch.
        this.isLoading = true;
        ((SwipeRefreshLayout) this.findCachedViewById(R.id.swipe)).setRefreshing(true);
        // null goes in as the third filter, and the current list size marks where the next batch
        // starts. For example, after two batches of ten the value is 20.
        ApiClient.getInstance().getService().getProducts(categoryId, shopId, null, this.products.size()).enqueue(new ApiErrorHandler<GetProductsListResponse>() {
            @Override
            public void onApiSuccess(final Response<GetProductsListResponse> response) {
                Intrinsics.checkNotNullParameter(response, "response");
                final GetProductsListResponse body = response.body();
                // A missing body or a null list changes nothing, leaving the list, empty view and
                // end flag as they were.
                if ((body != null ? body.getProducts() : null) != null) {
                    ProductsListActivity.this.products.addAll(body.getProducts());
                    // Checked on the total after adding. An empty page that follows earlier
                    // results keeps the grid, and only an empty first reply shows the empty view.
                    if (ProductsListActivity.this.products.size() == 0) {
                        ProductsListActivity.this.emptyView.show();
                    } else {
                        ProductsListActivity.this.emptyView.hide();
                    }
                    if (body.getProducts().isEmpty()) {
                        ProductsListActivity.this.reachedEnd = true;
                    }
                    ProductsListActivity.this.adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onResponse(final retrofit2.Call<GetProductsListResponse> apiCall, final Response<GetProductsListResponse> apiResponse) {
                Intrinsics.checkNotNullParameter(apiCall, "call");
                Intrinsics.checkNotNullParameter(apiResponse, "response");
                // super.onResponse runs first. Then the spinner stops and isLoading clears for
                // every HTTP reply that reaches this method.
                super.onResponse(apiCall, apiResponse);
                final SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) ProductsListActivity.this.findCachedViewById(R.id.swipe);
                if (swipeRefreshLayout != null) {
                    swipeRefreshLayout.setRefreshing(false);
                }
                ProductsListActivity.this.isLoading = false;
            }

            @Override
            public void onApiError(final EnhancedResponse enhancedResponse) {
                ProductsListActivity.this.handleErrorResponse(enhancedResponse);
            }
        });
    }
}
