/*
 * Handles the API reply to an order cancellation for the order details page. The current loading
 * dialog is held across the base dispatch. Errors go to the activity's handler, while success
 * shows a toast that the order was cancelled and fetches the order again. The held dialog is
 * closed once the dispatch returns.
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

public final class OrderCancelResponseCallback extends app.network.ApiCallback<EnhancedResponse> {
    public final OrderDetailsActivity activity;

    public OrderCancelResponseCallback(OrderDetailsActivity orderDetailsActivity) {
        super();
        this.activity = orderDetailsActivity;
    }

    @Override
    public final void onResponse(Call<EnhancedResponse> apiCall, Response<EnhancedResponse> apiResponse) {
        // Taken before the base handling, whose reload on success stores a new dialog.
        LoadingDialog loadingDialog = this.activity.progressHelper;
        super.onResponse(apiCall, apiResponse);
        // Null when the request started without a dialog, in which case nothing is dismissed.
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
        // Called after the toast; the reload replaces progressHelper, which is why onResponse kept
        // the earlier reference.
        orderDetailsActivity.loadOrderDetails(orderDetailsActivity.orderId);
    }
}
