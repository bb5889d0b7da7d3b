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

/**
 * Lists orders, one adapter_order row each; the list passed in is kept by reference, not copied.
 */
public final class OrderAdapter extends RecyclerView.e_2 {
    public final ArrayList<Order> items;

    public OrderAdapter(ArrayList<Order> items) {
        nd.d_2.e(items, "items");

        this.items = items;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.e_2
    public int a() {
        // Returns the current size of the shared list.
        return items.size();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.e_2
    public void e(RecyclerView.b0_2 holder, int position) {
        OrderViewHolder orderViewHolder = (OrderViewHolder) holder;
        Context context = orderViewHolder.a.getContext();
        Order order = items.get(position);
        nd.d_2.d(order, "items[position]");
        Order item = order;

        ((TextView) orderViewHolder.a.findViewById(R.id.tvId)).setText(
                context.getString(R.string.factor_number, item.getId())
        );

        ((TextView) orderViewHolder.a.findViewById(R.id.tvDate)).setText(
                item.getCreatedAtFa()
        );

        ((TextView) orderViewHolder.a.findViewById(R.id.tvStatus)).setText(
                item.getStatusText()
        );

        ((TextView) orderViewHolder.a.findViewById(R.id.tvTotalPrice)).setText(
                context.getString(
                        R.string.basket_total_price_format,
                        item.getTotalPrice()
                )
        );

        // The status color is found by resource name: a status color "red" looks up color
        // status_red in the app package. If none exists the id is 0, getColor throws
        // NotFoundException, and the status text keeps whatever color it already had.
        try {
            int color = context.getResources().getColor(
                    context.getResources().getIdentifier(
                            "status_" + item.getStatusColor(),
                            "color",
                            context.getPackageName()
                    )
            );

            ((TextView) orderViewHolder.a.findViewById(R.id.tvStatus)).setTextColor(color);
        } catch (Resources.NotFoundException exp) {
            exp.printStackTrace();
        }

        ((LinearLayout) orderViewHolder.a.findViewById(R.id.layoutMain)).setOnClickListener(
                new OrderClickListener(0, orderViewHolder, item)
        );

    }

    @Override // androidx.recyclerview.widget.RecyclerView.e_2
    public RecyclerView.b0_2 f(RecyclerView parent, int viewType) {
        nd.d_2.e(parent, "parent");

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_order, parent, false);
        nd.d_2.d(view, "view");

        return new OrderViewHolder(view);
    }

    public final static class OrderViewHolder extends RecyclerView.b0_2 {
        public OrderViewHolder(View view) {
            super(view);
        }
    }
}
