/*
 * Binds a list of Order models to rows from adapter_order. Each bind fills in the formatted order
 * number, date, status and total price, then colours the status text from a color resource chosen
 * by the order's statusColor. A tap on layoutMain goes to an OrderClickListener built with the
 * holder and the item. The list is supplied at construction and is not copied.
 */
package adapters;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ir.welrovik.app.android.boster.play.R;
import ir.welrovik.app.android.boster.play.models.Order;

import java.util.ArrayList;

public final class OrderAdapter extends RecyclerView.Adapter {
    public final ArrayList<Order> items;

    public OrderAdapter(ArrayList<Order> items) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(items, "items");

        this.items = items;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public int getItemCount() {
        return items.size();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        OrderViewHolder orderViewHolder = (OrderViewHolder) holder;
        Context context = orderViewHolder.itemView.getContext();
        Order order = items.get(position);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(order, "items[position]");
        Order item = order;

        ((TextView) orderViewHolder.itemView.findViewById(R.id.tvId)).setText(
                context.getString(R.string.factor_number, item.getId())
        );

        ((TextView) orderViewHolder.itemView.findViewById(R.id.tvDate)).setText(
                item.getCreatedAtFa()
        );

        ((TextView) orderViewHolder.itemView.findViewById(R.id.tvStatus)).setText(
                item.getStatusText()
        );

        ((TextView) orderViewHolder.itemView.findViewById(R.id.tvTotalPrice)).setText(
                context.getString(
                        R.string.basket_total_price_format,
                        item.getTotalPrice()
                )
        );

        // Builds a resource name from the status colour and looks it up in the app's package. For
        // example, a statusColor of "green" resolves the color resource status_green.
        try {
            int color = context.getResources().getColor(
                    context.getResources().getIdentifier(
                            "status_" + item.getStatusColor(),
                            "color",
                            context.getPackageName()
                    )
            );

            ((TextView) orderViewHolder.itemView.findViewById(R.id.tvStatus)).setTextColor(color);
        } catch (Resources.NotFoundException exp) {
            // A missing color resource throws NotFoundException, which is logged and skipped. The
            // rest of the bind still runs, and the status text keeps whatever colour it already
            // had.
            exp.printStackTrace();
        }

        ((LinearLayout) orderViewHolder.itemView.findViewById(R.id.layoutMain)).setOnClickListener(
                new OrderClickListener(0, orderViewHolder, item)
        );

    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public RecyclerView.ViewHolder onCreateViewHolder(android.view.ViewGroup parent, int viewType) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(parent, "parent");

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_order, parent, false);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(view, "view");

        return new OrderViewHolder(view);
    }

    /**
     * Holds no view references, so every bind looks up its views again.
     */
    public final static class OrderViewHolder extends RecyclerView.ViewHolder {
        public OrderViewHolder(View view) {
            super(view);
        }
    }
}
