/*
 * Completes a request that sets a product active or inactive from a toggle button. onResponse
 * re-enables the button after the base handling for every response. An error flips the button back
 * to the opposite of the requested state, and success records the new status on the product.
 */
package adapters;

import android.widget.CompoundButton;

import app.network.ApiErrorHandler;
import ir.welrovik.app.android.boster.play.models.Product;
import ir.welrovik.app.android.boster.play.models.responses.EnhancedResponse;

import kotlin.jvm.internal.Intrinsics;

public final class ProductStatusCallback extends ApiErrorHandler<EnhancedResponse> {
    public final CompoundButton button;
    public final Product product;
    public final boolean active;

    public ProductStatusCallback(CompoundButton compoundButton, Product product, boolean active) {
        super();
        this.button = compoundButton;
        this.product = product;
        this.active = active;
    }

    @Override
    public void onResponse(retrofit2.Call<EnhancedResponse> call, retrofit2.Response<EnhancedResponse> response) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(response, "response");
        super.onResponse(call, response);
        this.button.setEnabled(true);
    }

    @Override
    public void onApiError(EnhancedResponse error) {
        // Undoes the toggle the user made, since the server did not apply it.
        this.button.setChecked(!this.active);
    }

    @Override
    public void onApiSuccess(retrofit2.Response<EnhancedResponse> response) {
        Intrinsics.checkNotNullParameter(response, "response");
        // Status strings are "active" or "in_active", matching the requested state.
        this.product.setStatus(this.active ? "active" : "in_active");
    }
}
