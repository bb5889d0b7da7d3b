/*
 * One listener serving three owners, each callback casting the owner to its own type:
 * pull-to-refresh on the orders list, loading more chat history for a ChatFragment, and the shop
 * main popup menu. Refresh empties the list and notifies the adapter before loading orders again.
 * Menu items 0 to 4 open shop creation, the user's own shop, shop creation again, the product type
 * picker and the shop's orders. Other ids are ignored but still reported as handled.
 */
package app.callbacks3;

import android.content.Intent;
import android.view.MenuItem;

import androidx.appcompat.widget.PopupMenu;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.stfalcon.chatkit.messages.MessagesListAdapter;

import app.dialogs.ProductTypePickerSheet;
import app.ui.shop.ShopMainFragment;
import app.ui2.ChatFragment;
import ir.welrovik.app.android.boster.play.App;
import ir.welrovik.app.android.boster.play.views.activities.shop.AddShopActivity;
import ir.welrovik.app.android.boster.play.views.activities.shop.OrdersListActivity;
import ir.welrovik.app.android.boster.play.views.activities.shop.ShopDetailsActivity;

public final class ShopMenuListener2 implements SwipeRefreshLayout.OnRefreshListener, MessagesListAdapter.OnLoadMoreListener, PopupMenu.OnMenuItemClickListener {
    /**
     * Must match the callback in use: OrdersListActivity for refresh, ChatFragment for load-more,
     * ShopMainFragment for the menu. Any other pairing throws ClassCastException.
     */
    public final Object owner;

    public ShopMenuListener2(Object obj) {
        this.owner = obj;
    }

    @Override
    public final void onRefresh() {
        OrdersListActivity ordersListActivity = (OrdersListActivity) this.owner;
        int initValue = OrdersListActivity.INIT_VALUE;
        // The list is emptied and the adapter notified straight away, so old orders disappear
        // before loadOrders fills the list again.
        ordersListActivity.orders.clear();
        RecyclerView.Adapter adapter = ordersListActivity.adapter;
        adapter.notifyDataSetChanged();
        ordersListActivity.loadOrders();
    }

    /**
     * The chat list of a ChatFragment owner scrolled to its end: the next page is requested from
     * the number of messages already shown.
     */
    @Override
    public final void onLoadMore(int page, int totalItemsCount) {
        ((ChatFragment) this.owner).loadMessages();
    }

    @Override
    public final boolean onMenuItemClick(final MenuItem menuItem) {
        final ShopMainFragment shopMainFragment = (ShopMainFragment) this.owner;
        final int defaultCode = ShopMainFragment.defaultCode;
        int itemId = menuItem.getItemId();
        if (itemId == 0) {
            shopMainFragment.startActivity(new Intent(shopMainFragment.getContext(), AddShopActivity.class));
        } else if (itemId == 1) {
            Intent intent = new Intent(shopMainFragment.getContext(), ShopDetailsActivity.class);
            // The shop id comes from stored preferences, so this opens the current user's own
            // shop.
            intent.putExtra("shopId", App.ShopPreferences.getShopId());
            shopMainFragment.startActivity(intent);
        } else if (itemId == 2) {
            // Items 0 and 2 both open AddShopActivity with no extras.
            shopMainFragment.startActivity(new Intent(shopMainFragment.getContext(), AddShopActivity.class));
        } else if (itemId == 3) {
            // Shown through the child fragment manager so the sheet is tied to this fragment; the
            // null tag means no tag is set.
            new ProductTypePickerSheet().show(shopMainFragment.getChildFragmentManager(), (String) null);
        } else if (itemId == 4) {
            Intent intent2 = new Intent(shopMainFragment.getContext(), OrdersListActivity.class);
            intent2.putExtra("shopId", App.ShopPreferences.getShopId());
            shopMainFragment.startActivity(intent2);
        }
        return true;
    }
}
