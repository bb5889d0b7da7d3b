/*
 * Handles the reply to a basket-count change made from the product page. The base callback handles
 * the response first, and then the loading dialog stored on the activity is dismissed. A failure
 * goes to the activity's own error handler; a success shows a short toast saying the product was
 * added.
 */
package app.callbacks3;

import android.widget.Toast;

import app.network.ApiErrorHandler;
import app.widgets.LoadingDialog;
import ir.welrovik.app.android.boster.play.R;
import ir.welrovik.app.android.boster.play.models.responses.ChangeBasketCount;
import ir.welrovik.app.android.boster.play.models.responses.EnhancedResponse;
import ir.welrovik.app.android.boster.play.views.activities.shop.ProductDetailsActivity;
import retrofit2.Call;
import retrofit2.Response;

public final class AddToBasketCallback extends app.network.ApiCallback<ChangeBasketCount> {
    /**
     * Activity that owns the loading dialog and the error handler, and serves as the toast
     * context.
     */
    public final ProductDetailsActivity activity;

    public AddToBasketCallback(ProductDetailsActivity productDetailsActivity) {
        super();
        this.activity = productDetailsActivity;
    }

    @Override
    public final void onResponse(Call<ChangeBasketCount> apiCall, Response<ChangeBasketCount> apiResponse) {
        super.onResponse(apiCall, apiResponse);
        // Read after the base handling, unlike the order callbacks, because onSuccess here only
        // shows a toast and stores no new dialog.
        LoadingDialog loadingDialog = this.activity.progressHelper;
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public final void onError(EnhancedResponse enhancedResponse) {
        this.activity.handleErrorResponse(enhancedResponse);
    }

    @Override
    public final void onSuccess(Response<ChangeBasketCount> apiResponse) {
        ProductDetailsActivity productDetailsActivity = this.activity;
        int initValue = ProductDetailsActivity.INIT_VALUE;
        Toast.makeText(productDetailsActivity, R.string.product_added_to_basket, Toast.LENGTH_SHORT).show();
    }
}
