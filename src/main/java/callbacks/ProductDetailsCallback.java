/*
 * Loads an existing product into AddNFTActivity's form. The base class routes a response to
 * onApiSuccess or onApiError, and onResponse and onFailure remove the loading overlay afterwards.
 * onApiSuccess fills text fields through setIfPresent, sets a toggle and two checkboxes, and
 * passes the currency and category to the screen.
 */
package callbacks;

import android.widget.CheckBox;
import android.widget.ToggleButton;

import java.util.Objects;

import app.network.ApiErrorHandler;
import ir.welrovik.app.android.boster.play.R;
import ir.welrovik.app.android.boster.play.models.Currency;
import ir.welrovik.app.android.boster.play.models.Product;
import ir.welrovik.app.android.boster.play.models.responses.EnhancedResponse;
import ir.welrovik.app.android.boster.play.models.responses.GetProductDetailsResponse;
import ir.welrovik.app.android.boster.play.views.activities.nft.AddNFTActivity;
import ir.welrovik.app.android.boster.play.views.customs.CustomEditText;
import retrofit2.Call;
import retrofit2.Response;

/**
 * Answer of GET product/{id} when an NFT product is edited: fills the NFT form with the product,
 * as app.callbacks3.ProductDetailsCallback does for the plain product form. Null values leave a
 * field as it is.
 */
public final class ProductDetailsCallback extends ApiErrorHandler<GetProductDetailsResponse> {
    public final AddNFTActivity activity;

    public ProductDetailsCallback(AddNFTActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<GetProductDetailsResponse> call, Response<GetProductDetailsResponse> response) {
        super.onResponse(call, response);
        if (activity.progressHelper != null) {
            activity.progressHelper.dismiss();
        }
    }

    @Override
    public void onApiSuccess(Response<GetProductDetailsResponse> response) {
        GetProductDetailsResponse body = response.body();
        Product product = body != null ? body.getProduct() : null;
        // No body, or no product, leaves the form as it is; onResponse still removes the overlay.
        if (product == null) {
            return;
        }
        setIfPresent(R.id.cedtName, product.getName());
        setIfPresent(R.id.cedtDesc, product.getDesc());
        // The basic price goes into the price field, and the price into the discounted price
        // field.
        setIfPresent(R.id.cedtPrice, product.getBasicPrice());
        setIfPresent(R.id.cedtDiscountedPrice, product.getPrice());
        setIfPresent(R.id.cedtInventory, product.getInventory());
        setIfPresent(R.id.cedtDisplayIndex, product.getDisplayIndex());
        ((ToggleButton) activity.findCachedViewById(R.id.toggleShowInventory)).setChecked(Objects.equals(product.getShowInventory(), "1"));
        // Unlike the text fields, the flags are set even when null. Only the Integer 1 checks a
        // box, and the null test comes first so a missing value unchecks it rather than failing on
        // unboxing. The show-inventory toggle above is checked only for the string "1".
        Integer instantDelivery = product.isInstantDelivery();
        ((CheckBox) activity.findCachedViewById(R.id.chkInstantDelivery)).setChecked(instantDelivery != null && instantDelivery == 1);
        Integer nft = product.isNft();
        ((CheckBox) activity.findCachedViewById(R.id.chkNFT)).setChecked(nft != null && nft == 1);
        // The currency is rebuilt from the product's icon, text and currency value and handed to
        // onCurrencySelected, and the category to onCategorySelected. Those views are not set
        // here.
        activity.onCurrencySelected(new Currency(product.getCurrencyIcon(), product.getCurrencyText(), product.getCurrency()));
        activity.onCategorySelected(product.getCategory());
    }

    private void setIfPresent(int id, String value) {
        // Null keeps the field's current text; an empty string still replaces it.
        if (value != null) {
            ((CustomEditText) activity.findCachedViewById(id)).setText(value);
        }
    }

    @Override
    public void onApiError(EnhancedResponse errorResponse) {
        activity.handleErrorResponse(errorResponse);
    }

    @Override
    public void onFailure(Call<GetProductDetailsResponse> call, Throwable t) {
        super.onFailure(call, t);
        if (activity.progressHelper != null) {
            activity.progressHelper.dismiss();
        }
    }
}
