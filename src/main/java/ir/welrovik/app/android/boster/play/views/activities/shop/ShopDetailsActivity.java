/*
 * Shows one shop: a header with its name, description, status, images, categories and contact
 * actions, followed by a two-column grid of that shop's products that loads page by page. onCreate
 * resolves the shop id from the intent, inflates the header and passes it to the product adapter,
 * wires the grid and the header's edit buttons, then calls loadShopDetails. A successful shop
 * reply fills the header and starts loadProducts. ShopDetailsScrollListener calls loadProducts
 * again near the bottom, guarded by isLoadingProducts and reachedEnd. A result for request code
 * 123 clears the list and runs the chain again.
 */
package ir.welrovik.app.android.boster.play.views.activities.shop;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import adapters.CategoryAdapter;
import adapters.ProductAdapter;

import app.listeners.ThemedActivity;

import app.callbacks.NavigationClickListener;
import app.callbacks.ViewClickDispatcher;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import app.ui.handlers.FormClickListener;

import ir.welrovik.app.android.boster.play.App;
import ir.welrovik.app.android.boster.play.R;
import ir.welrovik.app.android.boster.play.models.Product;
import ir.welrovik.app.android.boster.play.models.Shop;
import ir.welrovik.app.android.boster.play.models.responses.EnhancedResponse;
import ir.welrovik.app.android.boster.play.models.responses.GetProductsListResponse;
import ir.welrovik.app.android.boster.play.models.responses.GetShopDetailsResponse;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import app.callbacks3.CategoryClickListener;
import app.callbacks3.ItemClickListener;
import app.callbacks3.MultiClickListener;
import app.callbacks3.ShopActionListener;
import app.callbacks3.ShopContactListener;

import retrofit2.Response;

import kotlin.jvm.internal.Intrinsics;

import app.network.ApiClient;
import app.network.ApiErrorHandler;
import app.network.BosterApi;

import app.widgets.LoadingDialog;
import app.widgets.ToolbarImageButton;

public final class ShopDetailsActivity extends ThemedActivity {
    /**
     * -1 until onCreate reads the intent. It becomes null when the "id" extra holds no string.
     */
    public Integer shopId;
    /**
     * True while a products request is in flight. It is set in loadProducts and cleared in that
     * request's onResponse or onFailure.
     */
    public boolean isLoadingProducts;
    /**
     * Set by an empty product page and cleared only in onActivityResult before a reload.
     */
    public boolean reachedEnd;
    /**
     * Products shown in the grid. Its size is the paging position sent with the next request.
     */
    public ArrayList<Product> products;
    public ProductAdapter adapter;
    public LinkedHashMap viewCache;
    public static final int INITIAL_PAGE = 0;
    /**
     * Inflated once in onCreate and passed to the product adapter. loadShopDetails later fills its
     * text, images and listeners.
     */
    public View headerView;

    public ShopDetailsActivity() {
        super();
        this.shopId = -1;
        this.products = new ArrayList<>();
        this.viewCache = new LinkedHashMap();
    }

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_details);
        // The int extra "shopId" comes first. The string extra "id" is tried only when that is
        // absent or -1.
        this.shopId = getIntent().getIntExtra("shopId", -1);
        if (Intrinsics.areEqual(this.shopId, -1) && getIntent().hasExtra("id")) {
            final String idExtra = getIntent().getStringExtra("id");
            // The string is parsed as a decimal int, so a non-numeric value throws
            // NumberFormatException here. A null string leaves shopId null.
            this.shopId = idExtra != null ? Integer.valueOf(Integer.parseInt(idExtra)) : null;
        }
        // Inflated with no parent, so it is not part of the activity's layout. Its toolbar,
        // buttons and lists are found through headerView, not findCachedViewById.
        final View inflate = this.getLayoutInflater().inflate(R.layout.header_shop_details, null, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "layoutInflater.inflate(R…hop_details, null, false)");
        this.headerView = inflate;
        final View headerView = this.headerView;
        if (headerView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("headerView");
            throw null;
        }
        ((Toolbar) headerView.findViewById(R.id.toolbar)).setContentInsetsAbsolute(0, 0);
        Toolbar toolbar = (Toolbar) headerView.findViewById(R.id.toolbar);
        // This check throws if the header layout has no view with the toolbar id.
        Intrinsics.checkNotNullExpressionValue(toolbar, "headerView.toolbar");
        ToolbarImageButton.Factory.create(this,
                toolbar,
                R.drawable.ic_back,
                8388611,
                new app.listeners2.ActionClickListener(this, 2)).applyTint();
        final View headerView2 = this.headerView;
        if (headerView2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("headerView");
            throw null;
        }
        Toolbar toolbar2 = (Toolbar) headerView2.findViewById(R.id.toolbar);
        Intrinsics.checkNotNullExpressionValue(toolbar2, "headerView.toolbar");
        ToolbarImageButton.Factory.create(this,
                toolbar2,
                R.drawable.ic_more,
                8388613,
                new FormClickListener(2, this)).applyTint();
        // The saved user id, or -1 when none is stored, goes to the adapter along with the header.
        final int userId = App.ShopPreferences.getPreferences().getInt("userId", -1);
        this.adapter = new ProductAdapter(this.products, this.headerView, userId, 2f);
        ((RecyclerView) findCachedViewById(R.id.rcContent)).setAdapter(this.adapter);
        // Two spans, vertical, not reversed. The scroll listener reads visible positions from this
        // same manager.
        final GridLayoutManager manager = new GridLayoutManager(this, 2, 1, false);

        // View type 1 fills the whole row, everything else takes one span.
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                final int itemViewType = adapter.getItemViewType(position);
                // Returning 2 of the two spans puts a type-1 item alone on its row.
                if (itemViewType != 0 && itemViewType == 1) {
                    return 2;
                }
                return 1;
            }
        });
        ((RecyclerView) findCachedViewById(R.id.rcContent)).setLayoutManager(manager);
        ((RecyclerView) findCachedViewById(R.id.rcContent)).addOnScrollListener(new ShopDetailsScrollListener(manager, this));
        final View headerView3 = this.headerView;
        if (headerView3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("headerView");
            throw null;
        }
        headerView3.findViewById(R.id.imgEdit).setOnClickListener(new ViewClickDispatcher(this, 2));
        final View headerView4 = this.headerView;
        if (headerView4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("headerView");
            throw null;
        }
        headerView4.findViewById(R.id.tvEditCategory).setOnClickListener(new NavigationClickListener(this, 3));
        final View headerView5 = this.headerView;
        if (headerView5 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("headerView");
            throw null;
        }
        headerView5.findViewById(R.id.btnAddProduct).setOnClickListener(new MultiClickListener(0, this));
        // The id passed here can be null when the string extra held no value.
        this.loadShopDetails(this.shopId);
    }

    // Looks a view up once and keeps it by id.
    @Override
    public final View findCachedViewById(final int n) {
        final LinkedHashMap viewCache = this.viewCache;
        View viewById;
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

    public final void loadShopDetails(final Integer n) {
        // A new loading dialog is made on each call and kept in the shared progressHelper field.
        // The request callbacks and the scroll listener use it later.
        this.progressHelper = LoadingDialog.Factory.create((CoordinatorLayout) this.findCachedViewById(R.id.rootView), false);
        ApiClient.getInstance().getService().getShopDetails(n).enqueue(new ApiErrorHandler<GetShopDetailsResponse>() {
            @Override
            public void onApiSuccess(final Response<GetShopDetailsResponse> response) {
                Intrinsics.checkNotNullParameter(response, "response");
                // Hidden before the finishing check, so the dialog goes away even when the
                // activity is closing.
                final LoadingDialog progressHelper = ShopDetailsActivity.this.progressHelper;
                if (progressHelper != null) {
                    progressHelper.hide();
                }
                final GetShopDetailsResponse body = response.body();
                // isFinishing keeps the code from writing to views of a closing activity. A
                // missing body or shop leaves the header untouched and starts no product load.
                if (!ShopDetailsActivity.this.isFinishing() && (body != null ? body.getShop() : null) != null) {
                    final Shop shop = body.getShop();
                    final String markerUrl = body.getMarkerUrl();
                    final View headerView = ShopDetailsActivity.this.headerView;
                    if (headerView == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("headerView");
                        throw null;
                    }
                    ((TextView) headerView.findViewById(R.id.tvName)).setText(shop.getName());
                    final View headerView2 = ShopDetailsActivity.this.headerView;
                    if (headerView2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("headerView");
                        throw null;
                    }
                    ((TextView) headerView2.findViewById(R.id.tvDesc)).setText(shop.getDesc());
                    final View headerView3 = ShopDetailsActivity.this.headerView;
                    if (headerView3 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("headerView");
                        throw null;
                    }
                    ((TextView) headerView3.findViewById(R.id.tvStatus)).setText(shop.getStatusText());
                    // The drawable name is built from the status color: "green" gives
                    // shape_status_green. If no such drawable exists, getIdentifier returns 0 and
                    // getDrawable throws NotFoundException. The catch logs it so the rest of the
                    // header is still filled.
                    try {
                        ((TextView) headerView3.findViewById(R.id.tvStatus)).setBackground(androidx.core.content.res.ResourcesCompat.getDrawable(ShopDetailsActivity.this.getResources(), ShopDetailsActivity.this.getResources().getIdentifier("shape_status_" + shop.getStatusColor(), "drawable", ShopDetailsActivity.this.getPackageName()), ShopDetailsActivity.this.getTheme()));
                    } catch (Resources.NotFoundException ex) {
                        ex.printStackTrace();
                    }
                    ((RequestBuilder<Drawable>) Glide.with(headerView3).load(shop.getImage()).circleCrop()).into((ImageView) headerView3.findViewById(R.id.imgIcon));
                    Glide.with(headerView3).load(shop.getBanner()).into((ImageView) headerView3.findViewById(R.id.imgBanner));
                    ((RecyclerView) headerView3.findViewById(R.id.rcCategories)).setAdapter(shop.getCategories() != null ? new CategoryAdapter(shop.getCategories(), new CategoryClickListener(shop, ShopDetailsActivity.this)) : null);
                    ((RecyclerView) headerView3.findViewById(R.id.rcCategories)).setLayoutManager(new LinearLayoutManager(ShopDetailsActivity.this, 0, false));
                    ((LinearLayout) headerView3.findViewById(R.id.layoutCall)).setOnClickListener(new ShopActionListener(0, shop, ShopDetailsActivity.this));
                    ((LinearLayout) headerView3.findViewById(R.id.layoutMessage)).setOnClickListener(new ShopContactListener(0, shop, ShopDetailsActivity.this));
                    ((LinearLayout) headerView3.findViewById(R.id.layoutLocation)).setOnClickListener(new ItemClickListener(shop, markerUrl, ShopDetailsActivity.this, 0));
                    headerView3.findViewById(R.id.tvSeeAllProducts).setOnClickListener(new app.callbacks3.ActionClickListener(0, ShopDetailsActivity.this, shop));
                    // Editing controls are only shown to the owner of this shop.
                    if (App.ShopPreferences.getShopId() != null && Intrinsics.areEqual(App.ShopPreferences.getShopId(), shop.getId())) {
                        headerView3.findViewById(R.id.imgEdit).setVisibility(View.VISIBLE);
                        headerView3.findViewById(R.id.btnAddProduct).setVisibility(View.VISIBLE);
                        headerView3.findViewById(R.id.tvEditCategory).setVisibility(View.VISIBLE);
                    } else {
                        // GONE rather than INVISIBLE, so the hidden controls take no space in the
                        // header.
                        headerView3.findViewById(R.id.imgEdit).setVisibility(View.GONE);
                        headerView3.findViewById(R.id.btnAddProduct).setVisibility(View.GONE);
                        headerView3.findViewById(R.id.tvEditCategory).setVisibility(View.GONE);
                    }
                    // A fresh dialog replaces the one just hidden, and the product request's
                    // callbacks hide it when that request ends.
                    ShopDetailsActivity.this.progressHelper = LoadingDialog.Factory.create((CoordinatorLayout) ShopDetailsActivity.this.findCachedViewById(R.id.rootView), false);
                    // Products are fetched by the id in the reply, not by shopId from the intent,
                    // and a shop with no id gets no products.
                    if (shop.getId() != null) {
                        ShopDetailsActivity.this.loadProducts(shop.getId());
                    }
                }
            }

            @Override
            public void onApiError(final EnhancedResponse enhancedResponse) {
                // On an API error the dialog is hidden and no product load starts.
                final LoadingDialog progressHelper = ShopDetailsActivity.this.progressHelper;
                if (progressHelper != null) {
                    progressHelper.hide();
                }
                ShopDetailsActivity.this.handleErrorResponse(enhancedResponse);
            }
        });
    }

    public final void loadProducts(final Integer n) {
        // Cleared only when the request below ends, so the scroll listener starts no load until
        // then. A null category leaves only the shop filter, and the offset is products.size().
        this.isLoadingProducts = true;
        ApiClient.getInstance().getService().getProducts(null, String.valueOf(n), null, this.products.size()).enqueue(new ApiErrorHandler<GetProductsListResponse>() {
            @Override
            public void onResponse(final retrofit2.Call<GetProductsListResponse> apiCall, final Response<GetProductsListResponse> apiResponse) {
                Intrinsics.checkNotNullParameter(apiCall, "call");
                Intrinsics.checkNotNullParameter(apiResponse, "response");
                // super.onResponse runs before the dialog is hidden and the flag cleared, for
                // every HTTP reply that reaches this method.
                super.onResponse(apiCall, apiResponse);
                final LoadingDialog progressHelper = ShopDetailsActivity.this.progressHelper;
                if (progressHelper != null) {
                    progressHelper.hide();
                }
                ShopDetailsActivity.this.isLoadingProducts = false;
            }

            @Override
            public void onApiSuccess(final Response<GetProductsListResponse> response) {
                Intrinsics.checkNotNullParameter(response, "response");
                final GetProductsListResponse body = response.body();
                // A null body or list adds nothing. An empty list marks the end, so scrolling
                // stops asking.
                if ((body != null ? body.getProducts() : null) != null) {
                    ShopDetailsActivity.this.products.addAll(body.getProducts());
                    ShopDetailsActivity.this.adapter.notifyDataSetChanged();
                    if (body.getProducts().isEmpty()) {
                        ShopDetailsActivity.this.reachedEnd = true;
                    }
                }
            }

            @Override
            public void onFailure(final retrofit2.Call<GetProductsListResponse> apiCall, final Throwable t) {
                // Network failures also hide the dialog and clear the flag, and because reachedEnd
                // is untouched, a later scroll can try again.
                super.onFailure(apiCall, t);
                final LoadingDialog progressHelper = ShopDetailsActivity.this.progressHelper;
                if (progressHelper != null) {
                    progressHelper.hide();
                }
                ShopDetailsActivity.this.isLoadingProducts = false;
            }

            @Override
            public void onApiError(final EnhancedResponse enhancedResponse) {
                ShopDetailsActivity.this.handleErrorResponse(enhancedResponse);
            }
        });
    }

    @Override
    public final void onActivityResult(final int n, final int n2, final Intent intent) {
        super.onActivityResult(n, n2, intent);
        // Only request code 123 triggers a reload, and the result code and data are ignored.
        // Clearing products first makes the next product request start from position 0, and
        // resetting reachedEnd lets paging run again.
        if (n == 123) {
            this.products.clear();
            this.reachedEnd = false;
            this.adapter.notifyDataSetChanged();
            // Reloads the header, and on success that also loads the first product page again.
            this.loadShopDetails(this.shopId);
        }
    }
}
