/*
 * Handles a tap on a basket row's minus button by asking the adapter to lower that row's count by
 * one. It keeps the item, adapter, context, row index and holder captured when the row was bound,
 * and only forwards to BasketAdapter.updateItemCount, which makes the server call.
 */
package adapters;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import ir.welrovik.app.android.boster.play.models.BasketItem;

import kotlin.jvm.internal.Intrinsics;

public final class BasketDecrementClickListener implements View.OnClickListener {
    public final BasketItem item;
    public final BasketAdapter adapter;
    public final Context context;
    public final int position;
    public final BasketAdapter.BasketViewHolder holder;

    public BasketDecrementClickListener(BasketItem basketItem, BasketAdapter basketAdapter, Context context, int position, BasketAdapter.BasketViewHolder basketViewHolder) {
        this.item = basketItem;
        this.adapter = basketAdapter;
        this.context = context;
        this.position = position;
        this.holder = basketViewHolder;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        BasketItem basketItem = this.item;
        BasketAdapter basketAdapter = this.adapter;
        Context context = this.context;
        int position = this.position;
        RecyclerView.ViewHolder viewHolder = this.holder;
        Intrinsics.checkNotNullParameter(basketItem, "$item");
        Intrinsics.checkNotNullParameter(basketAdapter, "this$0");
        Intrinsics.checkNotNullParameter(viewHolder, "$holder");
        // A null count or a count of 1 or less does nothing, so this button never requests a count
        // below 1; a count of 3 requests 2.
        if (basketItem.getCount() != null) {
            Integer count = basketItem.getCount();
            Intrinsics.checkNotNull(count);
            if (count.intValue() > 1) {
                Intrinsics.checkNotNullExpressionValue(context, "context");
                Integer currentCount = basketItem.getCount();
                Intrinsics.checkNotNull(currentCount);
                int newCount = currentCount.intValue() - 1;
                View itemView = viewHolder.itemView;
                Intrinsics.checkNotNullExpressionValue(itemView, "holder.itemView");
                // position is the index into items worked out at bind time, already shifted past
                // any header.
                basketAdapter.updateItemCount(position, newCount, context, itemView);
            }
        }
    }
}
