/*
 * Finishes a delivery-code check on the order page. The base callback routes the reply to onError
 * or onSuccess. On success the order is loaded again and a toast says the code is correct. The
 * dialog captured before that dispatch is dismissed afterwards, so a dialog stored by the reload
 * stays open.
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

public final class DeliveryCodeCallback extends app.network.ApiCallback<EnhancedResponse> {
    public final OrderDetailsActivity activity;

    public DeliveryCodeCallback(OrderDetailsActivity orderDetailsActivity) {
        super();
        this.activity = orderDetailsActivity;
    }

    @Override
    public final void onResponse(Call<EnhancedResponse> apiCall, Response<EnhancedResponse> apiResponse) {
        // Taken before the base handling, whose reload on success stores a new dialog.
        LoadingDialog loadingDialog = this.activity.progressHelper;
        super.onResponse(apiCall, apiResponse);
        // Skipped when the activity held no dialog at the time the reply arrived.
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
        // The order id kept on the activity picks which order is fetched again, so the screen
        // reflects the accepted code.
        orderDetailsActivity.loadOrderDetails(orderDetailsActivity.orderId);
        Toast.makeText(this.activity, R.string.delivery_code_is_correct, Toast.LENGTH_SHORT).show();
    }
}
