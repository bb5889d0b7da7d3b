/*
 * Routes a click by an integer kind fixed at construction, and each branch casts owner and item to
 * its own types. Kind 0 reads an Order's protest description and shows it in an AlertFragment over
 * an OrderDetailsActivity. Kind 1 asks a UserDetailsActivity to show its user list for the id held
 * in a Kotlin IntRef, passing list type 1. Any other kind starts LiveDetailsActivity for a Live,
 * using owner as the Context.
 */
package app.callbacks3;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import app.dialogs.AlertFragment;
import ir.welrovik.app.android.boster.play.models.Live;
import ir.welrovik.app.android.boster.play.models.Order;
import ir.welrovik.app.android.boster.play.views.activities.shop.OrderDetailsActivity;
import ir.welrovik.app.android.boster.play.views.activities.social.LiveDetailsActivity;
import ir.welrovik.app.android.boster.play.views.activities.user.UserDetailsActivity;

import kotlin.jvm.internal.Ref;

public final class DetailActionClickListener implements View.OnClickListener {
    public final int kind;
    public final Object owner;
    public final Object item;

    public DetailActionClickListener(int kind, Object owner, Object item) {
        this.kind = kind;
        this.owner = owner;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        // kind 0 shows the order's protest, 1 opens the user list, any other kind opens a live
        switch (this.kind) {
            case 0:
                // The argument order differs from the other kinds: in this branch owner is the
                // Order and item is the activity.
                Order order = (Order) owner;
                OrderDetailsActivity orderActivity = (OrderDetailsActivity) item;
                int i = OrderDetailsActivity.INIT_VALUE;
                int i2 = AlertFragment.NO_ID;
                // The protest text reaches the dialog under the "message" argument key.
                String desc = order.getProtest().getDesc();
                AlertFragment alertFragment = new AlertFragment();
                Bundle b = new Bundle();
                b.putString("message", desc);
                alertFragment.setArguments(b);
                alertFragment.show(orderActivity.getSupportFragmentManager(), null);
                break;
            case 1:
                final UserDetailsActivity userActivity = (UserDetailsActivity) owner;
                Ref.IntRef userId = (Ref.IntRef) item;
                int i3 = UserDetailsActivity.INIT_VALUE;
                // The second argument 1 selects the list variant; OrderActionClickListener passes
                // 0 for the same call.
                userActivity.showUserList((Integer) userId.element, 1);
                break;
            default:
                Context context = (Context) owner;
                Live live = (Live) item;
                Intent intent = new Intent(context, LiveDetailsActivity.class);
                intent.putExtra("liveId", live.getId());
                context.startActivity(intent);
                break;
        }
    }
}
