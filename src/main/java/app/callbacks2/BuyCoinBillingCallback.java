/*
 * Reacts to the server's reply when a coin purchase is started and hands control to the IabHelper
 * purchase flow. A success, or an error whose consumed field is set, disables the submit button
 * and launches the flow. The launch uses the stored purchaseListener and the activity's
 * stateHandler. Every error also goes to handleErrorResponse, and both paths dismiss the progress
 * dialog first.
 */
package app.callbacks2;

import android.widget.Button;
import android.widget.Toast;

import myket.IabHelper;
import myket.MyketPurchase;
import app.network.ApiErrorHandler;
import app.widgets.LoadingDialog;

import ir.welrovik.app.android.boster.play.R;
import ir.welrovik.app.android.boster.play.models.responses.EnhancedResponse;
import ir.welrovik.app.android.boster.play.models.responses.PaymentStartResponse;
import ir.welrovik.app.android.boster.play.views.activities.coin.BuyCoinActivity;

import kotlin.jvm.internal.Intrinsics;

import retrofit2.Response;

public final class BuyCoinBillingCallback extends ApiErrorHandler<PaymentStartResponse> {
    public final BuyCoinActivity activity;
    public final MyketPurchase purchaseListener;

    public BuyCoinBillingCallback(BuyCoinActivity buyCoinActivity, MyketPurchase myketPurchaseListener) {
        this.activity = buyCoinActivity;
        this.purchaseListener = myketPurchaseListener;
    }

    @Override // app.network.ApiErrorHandler
    public final void onApiError(EnhancedResponse errorResponse) {
        LoadingDialog loadingDialog = this.activity.progressHelper;
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        // errorResponse must not be null here, because getConsumed() is called on it directly. A
        // non-null consumed value sends an error into the purchase flow as a success would, and
        // the error is still reported afterwards.
        if (errorResponse.getConsumed() != null) {
            ((Button) this.activity.findCachedViewById(R.id.btnSubmit)).setEnabled(false);
            BuyCoinActivity buyCoinActivity = this.activity;
            IabHelper iabHelper = buyCoinActivity.myketBillingHelper;
            if (iabHelper != null) {
                iabHelper.launchPurchaseFlow(purchaseListener, buyCoinActivity.stateHandler);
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
        IabHelper iabHelper = buyCoinActivity2.myketBillingHelper;
        // When myketBillingHelper is null, no flow launches, yet the submit button stays disabled.
        if (iabHelper != null) {
            iabHelper.launchPurchaseFlow(this.purchaseListener, buyCoinActivity2.stateHandler);
        }
    }
}
