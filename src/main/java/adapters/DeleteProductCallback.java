/*
 * Completes a product deletion started by ProductRemoveConfirmListener. On success the product is
 * removed from the adapter's shared list and the whole list is redrawn; on error the response goes
 * to the activity only when it is a ThemedActivity, otherwise it is dropped.
 */
package adapters;

import android.app.Activity;

import app.listeners.ThemedActivity;
import app.network.ApiErrorHandler;
import ir.welrovik.app.android.boster.play.models.Product;
import ir.welrovik.app.android.boster.play.models.responses.EnhancedResponse;

import kotlin.jvm.internal.Intrinsics;

public final class DeleteProductCallback extends ApiErrorHandler<EnhancedResponse> {
    public final ProductAdapter adapter;
    public final Product product;
    public final Activity activity;

    public DeleteProductCallback(ProductAdapter productAdapter, Product product, Activity activity) {
        super();
        this.adapter = productAdapter;
        this.product = product;
        this.activity = activity;
    }

    @Override
    public void onApiSuccess(retrofit2.Response<EnhancedResponse> response) {
        Intrinsics.checkNotNullParameter(response, "response");
        // Removal is by equals() on the product rather than by index, so it finds the product even
        // if its position changed while the request was pending.
        this.adapter.items.remove(this.product);
        this.adapter.notifyDataSetChanged();
    }

    @Override
    public void onApiError(EnhancedResponse error) {
        Activity activity = this.activity;
        if (!(activity instanceof ThemedActivity)) {
            return;
        }
        ((ThemedActivity) activity).handleErrorResponse(error);
    }
}
