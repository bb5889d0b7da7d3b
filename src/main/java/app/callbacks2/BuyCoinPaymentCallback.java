/*
 * Reacts to the server's reply when a coin purchase is started and hands control to the
 * BazaarBillingHelper purchase flow. A success, or an error carrying a consumed value, disables
 * the submit button and launches the flow with the stored purchaseListener and the activity's
 * actionHandler. Every error is also passed to handleErrorResponse. Both paths dismiss the
 * progress dialog first, mirroring BuyCoinBillingCallback with the other billing helper.
 */
package app.callbacks2;

import android.widget.Button;
import android.widget.Toast;

import bazaar.BazaarBillingHelper;
import bazaar.BazaarPurchase;
import app.network.ApiErrorHandler;
import app.widgets.LoadingDialog;

import ir.welrovik.app.android.boster.play.R;
import ir.welrovik.app.android.boster.play.models.responses.EnhancedResponse;
import ir.welrovik.app.android.boster.play.models.responses.PaymentStartResponse;
import ir.welrovik.app.android.boster.play.views.activities.coin.BuyCoinActivity;

import kotlin.jvm.internal.Intrinsics;

import retrofit2.Response;

public final class BuyCoinPaymentCallback extends ApiErrorHandler<PaymentStartResponse> {
    public final BuyCoinActivity activity;
    public final BazaarPurchase purchaseListener;

    public BuyCoinPaymentCallback(BuyCoinActivity buyCoinActivity, BazaarPurchase bazaarPurchaseListener) {
        this.activity = buyCoinActivity;
        this.purchaseListener = bazaarPurchaseListener;
    }

    @Override // app.network.ApiErrorHandler
    public final void onApiError(EnhancedResponse errorResponse) {
        LoadingDialog loadingDialog = this.activity.progressHelper;
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        // getConsumed() is read without a null check on errorResponse, so the error object must be
        // present. With consumed set, the purchase flow starts and the error is still reported
        // after it.
        if (errorResponse.getConsumed() != null) {
            ((Button) this.activity.findCachedViewById(R.id.btnSubmit)).setEnabled(false);
            BuyCoinActivity buyCoinActivity = this.activity;
            BazaarBillingHelper bazaarHelper = buyCoinActivity.bazaarBillingHelper;
            if (bazaarHelper != null) {
                bazaarHelper.launchPurchaseFlow(purchaseListener, buyCoinActivity.actionHandler);
            }
        }
        this.activity.handleErrorResponse(errorResponse);
    }

    @Override // app.network.ApiErrorHandler
    public final void onApiSuccess(Response<PaymentStartResponse> response) {
        Intrinsics.checkNotNullParameter(response, "response");
        LoadingDialog loadingDialog = this.activity.progressHelper;
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        BuyCoinActivity buyCoinActivity = this.activity;
        Toast.makeText(buyCoinActivity, buyCoinActivity.getString(R.string.success_payment), 1).show();
        ((Button) this.activity.findCachedViewById(R.id.btnSubmit)).setEnabled(false);
        BuyCoinActivity buyCoinActivity2 = this.activity;
        BazaarBillingHelper bazaarHelper = buyCoinActivity2.bazaarBillingHelper;
        // A null bazaarBillingHelper skips the launch but leaves the submit button disabled.
        if (bazaarHelper != null) {
            bazaarHelper.launchPurchaseFlow(this.purchaseListener, buyCoinActivity2.actionHandler);
        }
    }
}
