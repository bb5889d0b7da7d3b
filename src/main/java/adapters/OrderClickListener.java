/*
 * Handles a click in one of two ways, chosen by classId. When classId is 0, subject must be an
 * OrderViewHolder and payload an Order: the click opens OrderDetailsActivity with the order's id
 * as "orderId". For any other classId, subject must be an OthersProfileModal and payload an
 * Integer user id: the click shows a ReportDialog for that user.
 */
package adapters;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import app.dialogs.OthersProfileModal;

import ir.welrovik.app.android.boster.play.models.Order;
import ir.welrovik.app.android.boster.play.views.activities.shop.OrderDetailsActivity;

import kotlin.jvm.internal.Intrinsics;

import app.widgets.ReportDialog;

public final class OrderClickListener implements View.OnClickListener {
    public final int classId;
    public final Object subject;
    public final Object payload;

    public OrderClickListener(int id, Object first, Object second) {
        this.classId = id;
        this.subject = first;
        this.payload = second;
    }

    @Override
    public final void onClick(View v) {
        switch (this.classId) {
            case 0:
                OrderAdapter.OrderViewHolder holder = (OrderAdapter.OrderViewHolder) this.subject;
                Order order = (Order) this.payload;
                Intrinsics.checkNotNullParameter(holder, "$holder");
                Intrinsics.checkNotNullParameter(order, "$item");
                // The holder's item view supplies the context, so the detail screen starts from
                // whatever screen hosts the order list.
                Context context = holder.itemView.getContext();
                Intent intent = new Intent(context, OrderDetailsActivity.class);
                intent.putExtra("orderId", order.getId());
                context.startActivity(intent);
                return;
            default:
                Fragment fragment = (OthersProfileModal) this.subject;
                Integer userId = (Integer) this.payload;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // requireActivity throws if the modal is no longer attached, so the dialog is only
                // built while the fragment has an activity.
                new ReportDialog(fragment.requireActivity(), "user", userId).show();
                return;
        }
    }
}
