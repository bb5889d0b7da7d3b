/*
 * Routes a click by an integer kind fixed at construction, casting owner and item in each branch.
 * Kind 0 shows a loading dialog on the order screen and sends one of two cancel requests, each
 * with its own callback that receives the activity. Kind 1 asks a UserDetailsActivity for its user
 * list with list type 0. Any other kind opens the commenting user's profile from a
 * CommentAdapter's context.
 */
package app.callbacks3;

import android.content.Intent;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import adapters.CommentAdapter;
import ir.welrovik.app.android.boster.play.App;
import ir.welrovik.app.android.boster.play.R;
import ir.welrovik.app.android.boster.play.models.Comment;
import ir.welrovik.app.android.boster.play.models.Order;
import ir.welrovik.app.android.boster.play.models.User;
import ir.welrovik.app.android.boster.play.views.activities.shop.OrderDetailsActivity;
import ir.welrovik.app.android.boster.play.views.activities.user.UserDetailsActivity;

import kotlin.jvm.internal.Ref;
import app.network.ApiClient;
import app.network.BosterApi;
import app.widgets.LoadingDialog;

public final class OrderActionClickListener implements View.OnClickListener {
    public final int kind;
    public final Object owner;
    public final Object item;

    public OrderActionClickListener(int kind, Object owner, Object item) {
        this.kind = kind;
        this.owner = owner;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        // kind 0 cancels the order, 1 opens the user list, any other kind opens the commenter's profile
        switch (this.kind) {
            case 0:
                OrderDetailsActivity orderActivity = (OrderDetailsActivity) owner;
                Order order = (Order) item;
                int i = OrderDetailsActivity.INIT_VALUE;
                Integer userId = order.getUserId();
                // The dialog is kept in the activity's progressHelper field, replacing any earlier
                // dialog reference there.
                orderActivity.progressHelper = LoadingDialog.Factory.show((CoordinatorLayout) orderActivity.findCachedViewById(R.id.rootView), false);
                String tag = App.TAG;
                // With no saved userId the value is -1. Example: for an order with userId 7, a
                // session userId of 7 calls cancelOrder, while a session userId of 3 or -1 calls
                // setOrderStatus with "canceled".
                int currentUserId = App.AppSession.getPreferences().getInt("userId", -1);
                // someone other than the ordering user marks the order as canceled
                if (userId == null || userId.intValue() != currentUserId) {
                    ApiClient.getInstance().getService().setOrderStatus(orderActivity.orderId, "canceled").enqueue(new OrderCancelResponseCallback(orderActivity));
                    break;
                } else {
                    // The ordering user cancels through the dedicated cancel endpoint instead of a
                    // status change.
                    ApiClient.getInstance().getService().cancelOrder(orderActivity.orderId).enqueue(new OrderCancelCallback(orderActivity));
                    break;
                }
            case 1:
                final UserDetailsActivity userActivity = (UserDetailsActivity) owner;
                Ref.IntRef userIdRef = (Ref.IntRef) item;
                int i2 = UserDetailsActivity.INIT_VALUE;
                userActivity.showUserList((Integer) userIdRef.element, 0);
                break;
            default:
                CommentAdapter commentAdapter = (CommentAdapter) owner;
                Comment comment = (Comment) item;
                Intent intent = new Intent(commentAdapter.context, UserDetailsActivity.class);
                User user = comment.getUser();
                // A comment without a user starts the profile screen with a null userId extra.
                intent.putExtra("userId", user != null ? user.getId() : null);
                commentAdapter.context.startActivity(intent);
        }
    }
}
