/*
 * One listener object serving three owners, each callback casting the owner to the type it
 * expects: the order page popup menu, pull-to-refresh on the shop main page, and the chat input.
 * Menu item 1 opens a dispute dialog for the order and item 2 opens a chat with the other party of
 * the order. Other ids do nothing but still consume the click. Refresh empties the home sections
 * list before loading the shop page again.
 */
package app.callbacks3;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.widget.PopupMenu;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.stfalcon.chatkit.messages.MessageInput;

import app.chat.ChatMessage;
import app.dialogs.RequestDisputeFragment;
import app.home.HomeSectionsController;
import app.network.ApiClient;
import app.network.BosterApi;
import app.ui.shop.ShopMainFragment;
import app.ui2.ChatFragment;
import app.ui2.SendMessageCallback;
import ir.welrovik.app.android.boster.play.App;
import ir.welrovik.app.android.boster.play.models.Order;
import ir.welrovik.app.android.boster.play.models.Shop;
import ir.welrovik.app.android.boster.play.models.User;
import ir.welrovik.app.android.boster.play.views.activities.chat.ChatActivity;
import ir.welrovik.app.android.boster.play.views.activities.shop.OrderDetailsActivity;

import java.util.Date;

public final class OrderMenuListener implements PopupMenu.OnMenuItemClickListener, MessageInput.InputListener, SwipeRefreshLayout.OnRefreshListener {
    /**
     * Must be an OrderDetailsActivity, ShopMainFragment or ChatFragment to match the callback this
     * listener is registered for; a mismatch throws ClassCastException.
     */
    public final Object owner;

    @Override
    public final boolean onMenuItemClick(final MenuItem menuItem) {
        final OrderDetailsActivity orderDetailsActivity = (OrderDetailsActivity) this.owner;
        final int init_VALUE = OrderDetailsActivity.INIT_VALUE;
        // Ids are compared directly with 1 and 2, so the popup menu must be built with those item
        // ids.
        int itemId = menuItem.getItemId();
        String str = null;
        if (itemId != 1) {
            if (itemId == 2) {
                Order order = orderDetailsActivity.order;
                // If the order is not loaded yet, the chat item does nothing.
                if (order != null) {
                    Intent intent = new Intent(orderDetailsActivity, ChatActivity.class);
                    Integer userId = order.getUserId();
                    // When no user id is stored, -1 is compared instead. A null buyer id also
                    // takes the first branch.
                    int currentUserId = App.ShopPreferences.getPreferences().getInt("userId", -1);
                    // The chat partner is the buyer unless the current user is the buyer, then it is the shop
                    if (userId == null || userId.intValue() != currentUserId) {
                        // Appending to an empty builder turns the id into text; a missing user
                        // yields the string "null".
                        StringBuilder sb = new StringBuilder();
                        sb.append("");
                        User user = order.getUser();
                        sb.append(user != null ? user.getId() : null);
                        intent.putExtra("id", sb.toString());
                        User user2 = order.getUser();
                        intent.putExtra("name", user2 != null ? user2.getName() : null);
                        User user3 = order.getUser();
                        if (user3 != null) {
                            str = user3.getImage();
                        }
                    } else {
                        StringBuilder sb2 = new StringBuilder();
                        sb2.append("");
                        Shop shop = order.getShop();
                        // The shop's user id is used rather than the shop id, because the chat
                        // target type is "user". A missing shop likewise gives "null".
                        sb2.append(shop != null ? shop.getUserId() : null);
                        intent.putExtra("id", sb2.toString());
                        Shop shop2 = order.getShop();
                        intent.putExtra("name", shop2 != null ? shop2.getName() : null);
                        Shop shop3 = order.getShop();
                        if (shop3 != null) {
                            str = shop3.getImage();
                        }
                    }
                    // The avatar stays null when the chosen party is missing.
                    intent.putExtra("avatar", str);
                    intent.putExtra("targetType", "user");
                    orderDetailsActivity.startActivity(intent);
                }
            }
        } else {
            int noId = RequestDisputeFragment.NO_ID;
            int orderId = orderDetailsActivity.orderId;
            // The order id goes into the fragment's arguments bundle, which is kept when the
            // system recreates the dialog.
            RequestDisputeFragment requestDisputeFragment = new RequestDisputeFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("orderId", orderId);
            requestDisputeFragment.setArguments(bundle);
            requestDisputeFragment.show(orderDetailsActivity.getSupportFragmentManager(), null);
        }
        // Returns true for every id, unknown ones included, so the click is always marked as
        // handled.
        return true;
    }

    public OrderMenuListener(Object obj) {
        this.owner = obj;
    }

    @Override
    public final void onRefresh() {
        ShopMainFragment shopMainFragment = (ShopMainFragment) this.owner;
        int defaultCode = ShopMainFragment.defaultCode;
        HomeSectionsController controller = shopMainFragment.productsAdapter;
        if (controller != null) {
            // Clearing and notifying before the reload empties the screen at once, so stale
            // sections are not left showing while new data loads.
            controller.viewList.clear();
            controller.adapter.notifyDataSetChanged();
        }
        shopMainFragment.loadShopMain();
    }

    /**
     * The chat input of a ChatFragment owner: the typed text is shown at once under a temporary
     * id and sent; SendMessageCallback then gives the row the server id, or removes it on error.
     */
    @Override
    public final boolean onSubmit(CharSequence input) {
        ChatFragment chatFragment = (ChatFragment) this.owner;
        String text = input.toString();
        // The current time in milliseconds, as text, serves as the temporary id until the server
        // assigns one.
        ChatMessage newMessage = new ChatMessage(String.valueOf(System.currentTimeMillis()), chatFragment.me, text, new Date());
        chatFragment.adapter.addToStart(newMessage);
        BosterApi api = ApiClient.getInstance().getService();
        api.sendChatMessage(String.valueOf(chatFragment.getTargetType()), chatFragment.getTargetId(), text, "text")
                .enqueue(new SendMessageCallback(newMessage, chatFragment));
        // Returning true tells the chat input to clear its field after submit.
        return true;
    }
}
