/*
 * Finishes an order-cancellation request on the order page. The dialog shown for the request is
 * captured before the base callback dispatches the reply. Failures go to the activity's error
 * handler, while success shows a cancellation toast and reloads the order. Afterwards only the
 * captured dialog is dismissed.
 */
package app.callbacks3;

import android.widget.Toast;

import app.network.ApiErrorHandler;
import app.widgets.LoadingDialog;
import ir.welrovik.app.android.boster.play.R;
import ir.welrovik.app.android.boster.play.models.responses.EnhancedResponse;
import ir.welrovik.app.android.boster.play.views.activities.shop.OrderDetailsActivity;
import retrofit2.Call;
import retrofit2.Response;

public final class OrderCancelCallback extends app.network.ApiCallback<EnhancedResponse> {
    public final OrderDetailsActivity activity;

    public OrderCancelCallback(OrderDetailsActivity orderDetailsActivity) {
        super();
        this.activity = orderDetailsActivity;
    }

    @Override
    public final void onResponse(Call<EnhancedResponse> apiCall, Response<EnhancedResponse> apiResponse) {
        // Taken before the base handling, whose reload on success stores a new dialog.
        LoadingDialog loadingDialog = this.activity.progressHelper;
        super.onResponse(apiCall, apiResponse);
        // Dismissing the captured reference, rather than reading the field again, leaves the
        // dialog stored by the reload visible.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public final void onError(EnhancedResponse enhancedResponse) {
        this.activity.handleErrorResponse(enhancedResponse);
    }

    @Override
    public final void onSuccess(Response<EnhancedResponse> apiResponse) {
        OrderDetailsActivity orderDetailsActivity = this.activity;
        int initValue = OrderDetailsActivity.INIT_VALUE;
        Toast.makeText(orderDetailsActivity, R.string.order_canceled, Toast.LENGTH_SHORT).show();
        // Reloads using the activity's stored order id, so the page shows the order's new
        // cancelled state.
        orderDetailsActivity.loadOrderDetails(orderDetailsActivity.orderId);
    }
}
