/*
 * Lists a shop's orders page by page and filters them. loadOrders asks for the page that starts at
 * the current list size and appends the result. requestSerial makes sure only the newest request
 * can change the list or the refresh state. ScrollListener calls loadOrders near the end of the
 * list and reads isLoading and endReached. A filter change clears the list and starts again from
 * offset zero.
 */
package ir.welrovik.app.android.boster.play.views.activities.shop;

import android.content.res.TypedArray;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.callbacks3.ShopMenuListener2;

import dialogs.OrderFilterDialog;

import app.listeners.ThemedActivity;

import app.network.ApiClient;
import app.network.ApiErrorHandler;
import app.network.BosterApi;

import app.widgets.EmptyStateView;
import app.widgets.ToolbarImageButton;
import app.widgets.ToolbarTextView;

import adapters.OrderAdapter;

import app.callbacks2.ViewClickHandler;

import app.listeners2.ActivityClickListener;

import ir.welrovik.app.android.boster.play.R;
import ir.welrovik.app.android.boster.play.models.Order;
import ir.welrovik.app.android.boster.play.models.responses.EnhancedResponse;
import ir.welrovik.app.android.boster.play.models.responses.GetOrdersListResponse;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import retrofit2.Call;
import retrofit2.Response;

public final class OrdersListActivity extends ThemedActivity implements OrderFilterDialog.OrderFilterListener {
    public static final int INIT_VALUE;

    public ArrayList<Order> orders = new ArrayList<>();
    public OrderAdapter adapter;
    /**
     * Null when the intent has no extras at all. Bundle.getInt gives 0 when the key is missing.
     */
    public Integer shopId;
    /**
     * True from the start of loadOrders until the current request answers or fails. ScrollListener
     * will not start another page while it is set.
     */
    public boolean isLoading;
    /**
     * Bumped by every request; a response whose number is no longer current is ignored.
     */
    private int requestSerial;
    /**
     * Set once a page comes back empty, which stops further scroll loading.
     */
    public boolean endReached;
    /**
     * The filters start empty and are sent on every request.
     */
    public String filterId = "";
    public String filterPhone = "";
    public String filterUsername = "";
    public String filterName = "";
    public String filterExtra = "";
    public LinkedHashMap viewCache;

    static {
        INIT_VALUE = 0;
    }

    // Looks up a view by id once and keeps it for later calls
    @Override
    public final View findCachedViewById(int id) {
        LinkedHashMap cache = this.viewCache;
        View view = (View) cache.get(id);
        if (view == null) {
            view = this.findViewById(id);
            if (view != null) {
                cache.put(id, view);
            }
        }

        return view;
    }

    public final void loadOrders() {
        this.isLoading = true;
        // Each call takes a new serial, so earlier requests that are still pending become stale.
        // Example: a filter change while request 3 is in flight starts request 4, and request 3's
        // result is dropped.
        final int serial = ++this.requestSerial;
        ((SwipeRefreshLayout) this.findCachedViewById(R.id.swipe)).setRefreshing(true);

        ApiClient.getInstance().getService()
                .getOrders(
                        shopId, this.orders.size(),
                        filterId, filterPhone, filterUsername, filterName, filterExtra

                )
                .enqueue(new ApiErrorHandler<GetOrdersListResponse>() {
                    @Override
                    public final void onApiSuccess(Response<GetOrdersListResponse> response) {
                        if (serial != requestSerial) {
                            return;
                        }
                        GetOrdersListResponse res = response.body();
                        int initValue = OrdersListActivity.INIT_VALUE;

                        // Nothing is appended when the body or its order list is null, and
                        // endReached is left unchanged.
                        if ((res != null ? res.getOrders() : null) != null) {
                            orders.addAll(res.getOrders());
                            adapter.notifyDataSetChanged();

                            // Checked after appending, so the empty state appears only when the
                            // first page is itself empty.
                            if (orders.size() == 0) {
                                EmptyStateView emptyState = EmptyStateView.Factory.create((ViewGroup) findViewById(R.id.rootView));

                                TypedArray attributes = getTheme().obtainStyledAttributes(new int[]{R.attr.ic_no_history});
                                // The icon comes from a theme attribute, so it follows the active
                                // theme; recycle frees the TypedArray.
                                emptyState.setIcon(attributes.getResourceId(0, -1));
                                attributes.recycle();
                                emptyState.setMessage(getString(R.string.no_history));
                            }

                            if (res.getOrders().isEmpty()) {
                                endReached = true;
                            }
                        }
                    }

                    @Override
                    public final void onResponse(Call<GetOrdersListResponse> call, Response<GetOrdersListResponse> response) {
                        super.onResponse(call, response);
                        // Only the newest request turns off the spinner and clears isLoading. A
                        // stale response must not end the loading state of the request that
                        // replaced it.
                        if (serial == requestSerial) {
                            ((SwipeRefreshLayout) findCachedViewById(R.id.swipe)).setRefreshing(false);
                            isLoading = false;
                        }
                    }

                    @Override
                    public final void onFailure(Call<GetOrdersListResponse> call, Throwable t) {
                        super.onFailure(call, t);
                        if (serial == requestSerial) {
                            ((SwipeRefreshLayout) findCachedViewById(R.id.swipe)).setRefreshing(false);
                            isLoading = false;
                        }
                    }

                    @Override
                    public final void onApiError(EnhancedResponse response) {
                        // Errors are passed on without a serial check, so a stale request can
                        // still report one.
                        handleErrorResponse(response);
                    }
                });
    }

    @Override
    public final void onOrderFilterChanged(String id, String phonenumber, String username, String name, String extra) {
        this.filterId = id;
        this.filterPhone = phonenumber;
        this.filterUsername = username;
        this.filterName = name;
        this.filterExtra = extra;

        // The list is cleared before loading, so loadOrders sends offset 0 and the new results
        // replace the old ones.
        this.orders.clear();
        this.adapter.notifyDataSetChanged();
        this.loadOrders();
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.setContentView(R.layout.activity_orders_list);

        ((Toolbar) this.findCachedViewById(R.id.toolbar)).setContentInsetsAbsolute(0, 0);

        int defaultFlags = ToolbarImageButton.DEFAULT_FLAGS;
        Toolbar backToolbar = (Toolbar) this.findCachedViewById(R.id.toolbar);

        ToolbarImageButton.Factory
                .create(
                        this, backToolbar, R.drawable.ic_back, 8388611, new ViewClickHandler(2, this)
                )
                .applyTint();

        defaultFlags = ToolbarTextView.DEFAULT_ID;
        Toolbar titleToolbar = (Toolbar) this.findCachedViewById(R.id.toolbar);

        ToolbarTextView.Factory.create(this, R.string.title_orders_list, titleToolbar);
        this.adapter = new OrderAdapter(this.orders);

        RecyclerView content = (RecyclerView) this.findCachedViewById(R.id.rcContent);
        content.setAdapter(this.adapter);

        LinearLayoutManager manager;
        // Vertical and not reversed. The same manager is handed to ScrollListener, which reads its
        // positions.
        manager = new LinearLayoutManager(this, 1, false);

        ((RecyclerView) this.findCachedViewById(R.id.rcContent))
                .setLayoutManager(manager);

        ((RecyclerView) this.findCachedViewById(R.id.rcContent))
                .addOnScrollListener(new ScrollListener(manager, this));

        ((SwipeRefreshLayout) this.findCachedViewById(R.id.swipe))
                .setOnRefreshListener(new ShopMenuListener2(this));

        Bundle extras = this.getIntent().getExtras();
        Integer shopIdExtra;

        if (extras != null) {
            shopIdExtra = extras.getInt("shopId");
        } else {
            shopIdExtra = null;
        }

        this.shopId = shopIdExtra;

        // -1 in the "shopId" extra means the id comes from a string "id" extra instead. A null
        // string gives a null shopId.
        if (this.shopId != null && this.shopId == -1 && this.getIntent().hasExtra("id")) {
            String id = this.getIntent().getStringExtra("id");
            this.shopId = id != null ? Integer.parseInt(id) : null;
        }

        // The filter button is added only when a shop id is known.
        if (this.shopId != null) {
            Toolbar filterToolbar = (Toolbar) this.findCachedViewById(R.id.toolbar);

            ToolbarImageButton.Factory
                    .create(
                            this, filterToolbar, R.drawable.ic_filter, 8388613, new ActivityClickListener(2, this)
                    )
                    .applyTint();
        }

        // The first page loads as soon as the screen is built.
        this.loadOrders();
    }

    public OrdersListActivity() {
        this.viewCache = new LinkedHashMap();
    }
}
