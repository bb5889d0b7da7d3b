/*
 * Takes the server's reply to a basket count change and updates the row that asked for it.
 * onResponse runs the base handling and then puts the change controls back in place of the
 * progress bar shown by updateItemCount. On success the item's count and the row's count and total
 * texts change and the order total from the response body goes to the adapter's totalListener. On
 * error the response goes to the adapter's activity when it is a ThemedActivity.
 */
package adapters;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.listeners.ThemedActivity;
import app.network.ApiErrorHandler;
import ir.welrovik.app.android.boster.play.R;
import ir.welrovik.app.android.boster.play.models.BasketItem;
import ir.welrovik.app.android.boster.play.models.Order;
import ir.welrovik.app.android.boster.play.models.responses.ChangeBasketCount;
import ir.welrovik.app.android.boster.play.models.responses.EnhancedResponse;

import kotlin.jvm.internal.Intrinsics;

public final class ChangeBasketCountCallback extends ApiErrorHandler<ChangeBasketCount> {

    public final View itemView;
    public final int newCount;
    public final BasketItem item;
    public final Context context;
    public final BasketAdapter adapter;

    public ChangeBasketCountCallback(View itemView, int newCount, BasketItem item, Context context, BasketAdapter adapter) {
        super();
        this.itemView = itemView;
        this.newCount = newCount;
        this.item = item;
        this.context = context;
        this.adapter = adapter;
    }

    @Override
    public void onResponse(retrofit2.Call<ChangeBasketCount> call, retrofit2.Response<ChangeBasketCount> response) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(response, "response");
        // The controls are restored after the base handling for every response, whatever its
        // outcome, so plus and minus can be tapped again.
        super.onResponse(call, response);
        ((ProgressBar) this.itemView.findViewById(R.id.prg)).setVisibility(View.GONE);
        ((LinearLayout) this.itemView.findViewById(R.id.layoutChange)).setVisibility(View.VISIBLE);
    }

    @Override
    public void onApiError(EnhancedResponse error) {
        Activity activity = this.adapter.activity;
        if (activity != null && (activity instanceof ThemedActivity)) {
            ((ThemedActivity) activity).handleErrorResponse(error);
        }
    }

    @Override
    public void onApiSuccess(retrofit2.Response<ChangeBasketCount> response) {
        Intrinsics.checkNotNullParameter(response, "response");
        ((TextView) this.itemView.findViewById(R.id.tvCount)).setText(String.valueOf(this.newCount));
        // The model's count changes only here, once the server has accepted the new value.
        this.item.setCount(this.newCount);
        
		String price = this.item.getPrice();
		// The row total is computed locally from the unit price, not read from the server: price
		// 150 with a new count of 3 shows 450. A null price gives 0.
		int newPrice = (price != null ? Integer.parseInt(price) : 0) * this.newCount;

        ((TextView) this.itemView.findViewById(R.id.tvTotalPrice)).setText(this.context.getString(R.string.basket_total_price_format, String.valueOf(newPrice)));
        ChangeBasketCount changeBasketCount = response.body();
        Order order = changeBasketCount == null ? null : changeBasketCount.getOrder();
        // The listener hears only about totals the server returned; a missing body or order leaves
        // the shown basket total as it was.
        if (order != null && this.adapter.totalListener != null) {
			BasketAdapter.OnBasketTotalListener callback = this.adapter.totalListener;
			ChangeBasketCount body = response.body();
			String newTotalPrice = body != null && body.getOrder() != null ? body.getOrder().getTotalPrice() : null;
			callback.onTotalChanged(newTotalPrice);
        }
    }
}
