/*
 * Completes the removal of one basket item. On success the item leaves the adapter's shared list,
 * the list is redrawn, and the order total from the response body is passed to totalListener when
 * both exist. On error the response goes to the adapter's activity when it is a ThemedActivity.
 */
package adapters;

import android.app.Activity;

import app.listeners.ThemedActivity;
import app.network.ApiErrorHandler;
import ir.welrovik.app.android.boster.play.models.BasketItem;
import ir.welrovik.app.android.boster.play.models.Order;
import ir.welrovik.app.android.boster.play.models.responses.ChangeBasketCount;
import ir.welrovik.app.android.boster.play.models.responses.EnhancedResponse;

import kotlin.jvm.internal.Intrinsics;

public final class RemoveBasketItemCallback extends ApiErrorHandler<ChangeBasketCount> {

    public final BasketAdapter adapter;
    public final BasketItem item;

    public RemoveBasketItemCallback(BasketAdapter adapter, BasketItem item) {
        super();
        this.adapter = adapter;
		this.item = item;
    }

    @Override
    public void onApiError(EnhancedResponse error) {
        Activity activity = this.adapter.activity;
        if (activity instanceof ThemedActivity) {
            ((ThemedActivity) activity).handleErrorResponse(error);
        }
    }

    @Override
    public void onApiSuccess(retrofit2.Response<ChangeBasketCount> response) {
        Intrinsics.checkNotNullParameter(response, "response");
        // Removal is by equals() on the item, so it does not depend on the row index captured
        // earlier.
        this.adapter.items.remove(this.item);
        this.adapter.notifyDataSetChanged();
        ChangeBasketCount changeBasketCount = response.body();
        Order order = changeBasketCount == null ? null : changeBasketCount.getOrder();
        // Without an order in the body or a listener, the list is still updated but no new total
        // is reported.
        if (order == null || this.adapter.totalListener == null) {
            return;
        }
		
		BasketAdapter.OnBasketTotalListener callback = this.adapter.totalListener;
		ChangeBasketCount body = response.body();
		Intrinsics.checkNotNull(body);
		Order currentOrder = body.getOrder();
		String newTotalPrice = currentOrder != null
							   ? currentOrder.getTotalPrice()
							   : null;
		callback.onTotalChanged(newTotalPrice);
    }
}
