/*
 * Handles a tap on a basket row's plus button by asking the adapter to raise that row's count by
 * one, using the item, context, index and holder captured when the row was bound. The server call
 * itself is made by BasketAdapter.updateItemCount.
 */
package adapters;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import ir.welrovik.app.android.boster.play.models.BasketItem;

import kotlin.jvm.internal.Intrinsics;

public final class BasketIncrementClickListener implements View.OnClickListener {
    public final BasketItem item;
    public final BasketAdapter adapter;
    public final Context context;
    public final int position;
    public final BasketAdapter.BasketViewHolder holder;


    public BasketIncrementClickListener(BasketItem basketItem, BasketAdapter basketAdapter, Context context, int i, BasketAdapter.BasketViewHolder basketViewHolder) {
        this.item = basketItem;
        this.adapter = basketAdapter;
        this.context = context;
        this.position = i;
        this.holder = basketViewHolder;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        BasketItem item = this.item;
        BasketAdapter adapter = this.adapter;
        Context context = this.context;
        int position = this.position;
        RecyclerView.ViewHolder holder = this.holder;
        Intrinsics.checkNotNullParameter(item, "$item");
        Intrinsics.checkNotNullParameter(adapter, "this$0");
        Intrinsics.checkNotNullParameter(holder, "$holder");
        // A null count makes the tap do nothing; otherwise no upper limit is checked here, so a
        // count of 5 requests 6.
        if (item.getCount() != null) {
            Intrinsics.checkNotNullExpressionValue(context, "context");
            Integer count = item.getCount();
            Intrinsics.checkNotNull(count);
            int newCount = count.intValue() + 1;
            View itemView = holder.itemView;
            Intrinsics.checkNotNullExpressionValue(itemView, "holder.itemView");
            adapter.updateItemCount(position, newCount, context, itemView);
        }
    }
}
