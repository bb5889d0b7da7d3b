/*
 * Shows one shop order and lets the user act on it according to its status. onResume, and a status
 * change picked in the status dialog, both call loadOrderDetails, which fetches the order by
 * orderId. On success it fills an inflated header view, the status controls on the screen and the
 * basket list. Views are found through findCachedViewById, which keeps them in viewCache. The
 * basket list lives in the baskets field and is shared with the BasketAdapter set up in onCreate,
 * so the adapter must exist before any response arrives.
 */
package ir.welrovik.app.android.boster.play.views.activities.shop;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.callbacks3.DetailActionClickListener;
import app.callbacks3.MultiActionClickListener;
import app.callbacks3.OrderActionClickListener;

import app.dialogs.SelectOrderStatusModalFragment;

import app.callbacks2.ButtonClickHandler;

import app.listeners.ButtonClickListener2;
import app.listeners.ThemedActivity;
import app.listeners.ActivityClickListener2;

import app.ui.handlers.MenuClickListener;

import app.network.ApiClient;
import app.network.ApiErrorHandler;
import app.network.BosterApi;

import app.widgets.LoadingDialog;
import app.widgets.ToolbarImageButton;
import app.widgets.ToolbarTextView;

import adapters.BasketAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import ir.welrovik.app.android.boster.play.App;
import ir.welrovik.app.android.boster.play.R;
import ir.welrovik.app.android.boster.play.models.BasketItem;
import ir.welrovik.app.android.boster.play.models.Order;
import ir.welrovik.app.android.boster.play.models.responses.EnhancedResponse;
import ir.welrovik.app.android.boster.play.models.responses.GetOrderDetailsResponse;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import retrofit2.Call;
import retrofit2.Response;

public final class OrderDetailsActivity extends ThemedActivity implements SelectOrderStatusModalFragment.ModalListener {
    public static final int INIT_VALUE;

    public ArrayList<BasketItem> baskets = new ArrayList<>();
    public BasketAdapter adapter;
    /**
     * -1 means no id was given; onCreate replaces it from the intent extras.
     */
    public int orderId = -1;
    /**
     * Last order received, kept for later use; it stays null until the first successful response.
     */
    public Order order;
    /**
     * Header layout shown by the adapter. Every header field is looked up through it rather than
     * through the activity's own views.
     */
    public View headerView;
    public LinkedHashMap viewCache;

    static {
        INIT_VALUE = 0;
    }

    /**
     * Creates a new loading dialog, fetches the order, then fills the header, the status controls
     * and the basket list. Each call replaces progressHelper, and each response dismisses the
     * dialog from its own call.
     */
    public final void loadOrderDetails(int orderId) {
        // The dialog is held in a final local, so each callback dismisses the dialog of its own
        // request even after a later call has replaced progressHelper.
        final LoadingDialog dialog = LoadingDialog.Factory.create(
                (CoordinatorLayout) findCachedViewById(R.id.rootView), false
        );
        progressHelper = dialog;

        ApiClient.getInstance().getService().getOrderDetails(orderId).enqueue(new ApiErrorHandler<GetOrderDetailsResponse>() {
            @Override
            public final void onResponse(Call<GetOrderDetailsResponse> call, Response<GetOrderDetailsResponse> response) {
                super.onResponse(call, response);
                LoadingDialog loading = dialog;
                if (loading != null) {
                    // Dismissal runs for every response the handler gets, whether or not it
                    // reaches onApiSuccess.
                    loading.dismiss();
                }
            }

            @Override
            public final void onApiSuccess(Response<GetOrderDetailsResponse> response) {
                GetOrderDetailsResponse res = response.body();
                int initValue = OrderDetailsActivity.INIT_VALUE;
                // A missing body or a body without an order leaves the screen as it was.
                if ((res != null ? res.getOrder() : null) != null) {
                    Order order = res.getOrder();
                    OrderDetailsActivity.this.order = order;
                    ((TextView) headerView.findViewById(R.id.tvName)).setText(order.getName());
                    ((TextView) headerView.findViewById(R.id.tvPhoneNumber)).setText(order.getPhone());
                    ((TextView) headerView.findViewById(R.id.tvAddress)).setText(order.getAddress());
                    ((TextView) headerView.findViewById(R.id.tvDate)).setText(order.getCreatedAtFa());
                    ((TextView) headerView.findViewById(R.id.tvTotalPrice)).setText(order.getTotalPrice());
                    // The currency icon is loaded asynchronously with this activity as the Glide
                    // lifecycle owner.
                    RequestBuilder<Drawable> currencyRequest = Glide.with(OrderDetailsActivity.this)
                            .load(order.getCurrencyIcon());
                    currencyRequest.into((ImageView) headerView.findViewById(R.id.imgTotalPriceCurrency));

                    // The description row is shown only when the order carries a description, and
                    // hidden otherwise.
                    if (order.getDesc() != null) {
                        ((LinearLayout) headerView.findViewById(R.id.layoutDesc)).setVisibility(View.VISIBLE);
                        ((TextView) headerView.findViewById(R.id.tvDesc)).setText(order.getDesc());
                    } else {
                        ((LinearLayout) headerView.findViewById(R.id.layoutDesc)).setVisibility(View.GONE);
                    }

                    ((TextView) findCachedViewById(R.id.tvStatus)).setText(order.getStatus());

                    // Only someone other than the buyer may edit the status
                    Integer userId = order.getUserId();
                    String tag = App.TAG;
                    // If no user id is stored, the value is -1. Example: the order has user id 7
                    // and the stored id is 7, so the icon is hidden. If the order user id is null,
                    // the icon is shown.
                    int currentUserId = App.ShopPreferences.getPreferences().getInt("userId", -1);
                    if (userId == null || userId.intValue() != currentUserId) {
                        ((ImageView) findCachedViewById(R.id.imgStatusEdit)).setVisibility(View.VISIBLE);
                    } else {
                        ((ImageView) findCachedViewById(R.id.imgStatusEdit)).setVisibility(View.GONE);
                    }

                    String orderStatus = order.getStatus();
                    if (orderStatus != null) {
                        // Each branch sets the visibility of the delivery layouts and the pay and
                        // cancel buttons. A status that matches no case leaves them as a previous
                        // load set them.
                        switch (orderStatus) {
                            case "finish":
                                ((LinearLayout) findCachedViewById(R.id.layoutDeliveryBuyer)).setVisibility(View.GONE);
                                ((LinearLayout) findCachedViewById(R.id.layoutDeliverySeller)).setVisibility(View.GONE);
                                ((Button) findCachedViewById(R.id.btnCancelOrder)).setVisibility(View.GONE);
                                ((Button) findCachedViewById(R.id.btnPayOrder)).setVisibility(View.GONE);
                                break;
                            case "ordered":
                                ((LinearLayout) findCachedViewById(R.id.layoutDeliveryBuyer)).setVisibility(View.GONE);
                                ((LinearLayout) findCachedViewById(R.id.layoutDeliverySeller)).setVisibility(View.GONE);
                                ((Button) findCachedViewById(R.id.btnCancelOrder)).setVisibility(View.VISIBLE);
                                ((Button) findCachedViewById(R.id.btnPayOrder)).setVisibility(View.GONE);
                                break;
                            case "wait_for_pay":
                                ((LinearLayout) findCachedViewById(R.id.layoutDeliveryBuyer)).setVisibility(View.GONE);
                                ((LinearLayout) findCachedViewById(R.id.layoutDeliverySeller)).setVisibility(View.GONE);
                                ((Button) findCachedViewById(R.id.btnPayOrder)).setVisibility(View.VISIBLE);
                                ((Button) findCachedViewById(R.id.btnPayOrder))
                                        .setOnClickListener(new MultiActionClickListener(0, order, OrderDetailsActivity.this));
                                break;
                            case "canceled":
                                ((LinearLayout) findCachedViewById(R.id.layoutDeliveryBuyer)).setVisibility(View.GONE);
                                ((LinearLayout) findCachedViewById(R.id.layoutDeliverySeller)).setVisibility(View.GONE);
                                ((Button) findCachedViewById(R.id.btnCancelOrder)).setVisibility(View.GONE);
                                ((Button) findCachedViewById(R.id.btnPayOrder)).setVisibility(View.GONE);
                                break;
                            case "processing":
                                ((LinearLayout) findCachedViewById(R.id.layoutDeliveryBuyer)).setVisibility(View.GONE);
                                ((LinearLayout) findCachedViewById(R.id.layoutDeliverySeller)).setVisibility(View.GONE);
                                ((Button) findCachedViewById(R.id.btnCancelOrder)).setVisibility(View.VISIBLE);
                                ((Button) findCachedViewById(R.id.btnPayOrder)).setVisibility(View.GONE);
                                break;
                            case "sending": {
                                ((Button) findCachedViewById(R.id.btnPayOrder)).setVisibility(View.GONE);
                                Integer orderUserId = order.getUserId();
                                int loggedInUserId = App.ShopPreferences.getPreferences().getInt("userId", -1);
                                // A null order user id, or one that differs from the stored id,
                                // takes the seller branch. A matching id shows the buyer layout
                                // together with the buyer code.
                                if (orderUserId == null || orderUserId.intValue() != loggedInUserId) {
                                    ((LinearLayout) findCachedViewById(R.id.layoutDeliveryBuyer)).setVisibility(View.GONE);
                                    ((LinearLayout) findCachedViewById(R.id.layoutDeliverySeller)).setVisibility(View.VISIBLE);
                                    break;
                                }
                                ((LinearLayout) findCachedViewById(R.id.layoutDeliveryBuyer)).setVisibility(View.VISIBLE);
                                ((LinearLayout) findCachedViewById(R.id.layoutDeliverySeller)).setVisibility(View.GONE);
                                ((TextView) findCachedViewById(R.id.tvDeliveryCode)).setText(order.getBuyerCode());
                                break;
                            }
                            default:
                                break;
                        }
                    }

                    // The report link appears only when the order has a protest, and then it is
                    // bound to the current order.
                    if (order.getProtest() == null) {
                        ((TextView) findCachedViewById(R.id.tvReport)).setVisibility(View.GONE);
                    } else {
                        ((TextView) findCachedViewById(R.id.tvReport)).setVisibility(View.VISIBLE);
                        ((TextView) findCachedViewById(R.id.tvReport))
                                .setOnClickListener(new DetailActionClickListener(0, order, OrderDetailsActivity.this));
                    }
                    ((Button) findCachedViewById(R.id.btnCancelOrder))
                            .setOnClickListener(new OrderActionClickListener(0, OrderDetailsActivity.this, order));

                    // A null basket list keeps the items already shown. Clearing before adding
                    // stops a reload from duplicating rows in the list the adapter shares.
                    if (order.getBaskets() != null) {
                        baskets.clear();
                        baskets.addAll(order.getBaskets());
                        adapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public final void onApiError(EnhancedResponse response) {
                // Error responses go to the shared handler; the screen keeps its previous content.
                handleErrorResponse(response);
            }
        });

    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_order_details);

        ((Toolbar) this.findCachedViewById(R.id.toolbar)).setContentInsetsAbsolute(0, 0);
        // The numeric "orderId" extra wins. Only when it is absent does a string "id" extra get
        // parsed, and parseInt throws on text that is not a number.
        this.orderId = this.getIntent().getIntExtra("orderId", -1);

        if (this.orderId == -1 && this.getIntent().hasExtra("id")) {
            String id = this.getIntent().getStringExtra("id");
            this.orderId = id != null ? Integer.parseInt(id) : -1;
        }

        int defaultFlags = ToolbarImageButton.DEFAULT_FLAGS;
        Toolbar backToolbar = (Toolbar) this.findCachedViewById(R.id.toolbar);

        ToolbarImageButton.Factory
                .create(
                        this, backToolbar, R.drawable.ic_back, 8388611, new ButtonClickHandler(this, 2)
                )
                .applyTint();
        defaultFlags = ToolbarTextView.DEFAULT_ID;
        Toolbar titleToolbar = (Toolbar) this.findCachedViewById(R.id.toolbar);
        ToolbarTextView.Factory.create(this, R.string.title_order_details, titleToolbar);

        // Inflated with no parent because the adapter, not a layout, decides where the header
        // goes.
        View header = this.getLayoutInflater().inflate(R.layout.header_order_details, null, false);
        this.headerView = header;

        // The adapter gets the same baskets list that loadOrderDetails fills, so a
        // notifyDataSetChanged call is enough to show new items.
        this.adapter = new BasketAdapter(this, this.baskets, header, false, null);

        // get reference to RecyclerView

        RecyclerView content = (RecyclerView) this.findCachedViewById(R.id.rcContent);
        content.setAdapter(this.adapter);

        ((RecyclerView) this.findCachedViewById(R.id.rcContent)).setLayoutManager(new GridLayoutManager(this, 1, 1, false));

        ((ImageView) this.findCachedViewById(R.id.imgCheckCode)).setOnClickListener(new ActivityClickListener2(2, this));
        ((ImageView) this.findCachedViewById(R.id.imgStatusEdit)).setOnClickListener(new ButtonClickListener2(2, this));

        Toolbar menuToolbar = (Toolbar) this.findCachedViewById(R.id.toolbar);

        ToolbarImageButton.Factory
                .create(this, menuToolbar, R.drawable.ic_more, 8388613, new MenuClickListener(3, this))
                .applyTint();
    }

    public OrderDetailsActivity() {
        // The cache must exist before findCachedViewById is first used, which happens in onCreate.
        this.viewCache = new LinkedHashMap();
    }

    // Looks up a view by id once and keeps it for later calls
    @Override
    public final View findCachedViewById(int id) {
        LinkedHashMap cache = this.viewCache;
        View view = (View) cache.get(id);
        // A missing view is not stored, so a later call with the same id looks it up again.
        // Integer ids are boxed as map keys.
        if (view == null) {
            view = this.findViewById(id);
            if (view != null) {
                cache.put(id, view);
            }

        }

        return view;
    }

    @Override
    public final void onStatusSelected() {
        // The status dialog reports a change, and the order is fetched again so the screen shows
        // the new status.
        this.loadOrderDetails(this.orderId);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // This also runs right after the first onCreate, so it performs the initial fetch. Each
        // return to the screen refetches with a new loading dialog.
        this.loadOrderDetails(this.orderId);
    }
}
