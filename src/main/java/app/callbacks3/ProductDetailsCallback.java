/*
 * Fills AddProductActivity's form from a fetched product. Once the call finishes, successfully or
 * not, the activity's progress dialog is dismissed after the superclass has handled the call. On
 * success, each text field is set only when its value is present, the toggle and check boxes are
 * set from flag values, and the currency and category go to the activity's selection handlers.
 * Each image URL is loaded with Glide into a DrawableCacheTarget, and an error body goes to the
 * activity's own error handling.
 */
package app.callbacks3;

import android.content.Context;
import android.widget.CheckBox;
import android.widget.ToggleButton;

import ir.welrovik.app.android.boster.play.R;
import ir.welrovik.app.android.boster.play.models.Currency;
import ir.welrovik.app.android.boster.play.models.Product;
import ir.welrovik.app.android.boster.play.models.responses.EnhancedResponse;
import ir.welrovik.app.android.boster.play.models.responses.GetProductDetailsResponse;
import ir.welrovik.app.android.boster.play.views.activities.shop.AddProductActivity;
import ir.welrovik.app.android.boster.play.views.customs.CustomEditText;

import app.network.ApiErrorHandler;

import java.util.Objects;
import retrofit2.Response;
import retrofit2.Call;
import com.bumptech.glide.Glide;

public final class ProductDetailsCallback extends ApiErrorHandler<GetProductDetailsResponse> {
    public final AddProductActivity activity;

    public ProductDetailsCallback(AddProductActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(Call<GetProductDetailsResponse> call, Response<GetProductDetailsResponse> response) {
        super.onResponse(call, response);
        // The dialog is dismissed only when the activity set one, whether or not the body holds a
        // product.
        if (this.activity.progressHelper != null) {
            this.activity.progressHelper.dismiss();
        }
    }

    @Override
    public final void onFailure(Call<GetProductDetailsResponse> call, Throwable t) {
        super.onFailure(call, t);
        if (this.activity.progressHelper != null) {
            this.activity.progressHelper.dismiss();
        }
    }

    @Override
    public final void onApiSuccess(Response<GetProductDetailsResponse> apiResponse) {
        GetProductDetailsResponse response = apiResponse.body();
        // A missing body or product leaves the form untouched, although onResponse still dismisses
        // the dialog.
        if (response != null && response.getProduct() != null) {
            Product product = response.getProduct();
            // Null fields are skipped rather than cleared, so any text a field already holds stays
            // in place.
            if (product.getName() != null) {
                ((CustomEditText) this.activity.findCachedViewById(R.id.cedtName)).setText(product.getName());
            }
            if (product.getDesc() != null) {
                ((CustomEditText) this.activity.findCachedViewById(R.id.cedtDesc)).setText(product.getDesc());
            }
            if (product.getBasicPrice() != null) {
                ((CustomEditText) this.activity.findCachedViewById(R.id.cedtPrice)).setText(product.getBasicPrice());
            }
            if (product.getPrice() != null) {
                ((CustomEditText) this.activity.findCachedViewById(R.id.cedtDiscountedPrice)).setText(product.getPrice());
            }
            if (product.getInventory() != null) {
                ((CustomEditText) this.activity.findCachedViewById(R.id.cedtInventory)).setText(product.getInventory());
            }
            if (product.getDisplayIndex() != null) {
                ((CustomEditText) this.activity.findCachedViewById(R.id.cedtDisplayIndex)).setText(product.getDisplayIndex());
            }
            ((ToggleButton) this.activity.findCachedViewById(R.id.toggleShowInventory)).setChecked(Objects.equals(product.getShowInventory(), "1"));
            // Like the show-inventory toggle just above, which is checked only for exactly the
            // string "1", instant delivery and NFT are checked only when the value is 1. A null
            // value or any other number leaves the box unchecked.
            Integer instantDelivery = product.isInstantDelivery();
            ((CheckBox) this.activity.findCachedViewById(R.id.chkInstantDelivery)).setChecked(instantDelivery != null && instantDelivery.intValue() == 1);
            Integer nft = product.isNft();
            ((CheckBox) this.activity.findCachedViewById(R.id.chkNFT)).setChecked(nft != null && nft.intValue() == 1);
            // The currency is rebuilt from the product's icon, text and currency fields. It goes
            // to onCurrencySelected and the category to onCategorySelected even when those values
            // are null, which leaves null handling to the activity.
            this.activity.onCurrencySelected(new Currency(product.getCurrencyIcon(), product.getCurrencyText(), product.getCurrency()));
            this.activity.onCategorySelected(product.getCategory());
            // The size check skips the loop for an empty list, and each URL then gets its own
            // separate load.
            if (product.getImages() != null && product.getImages().size() > 0) {
                for (String image : product.getImages()) {
                    // Glide is bound to the application context, so these loads follow the
                    // application's lifecycle rather than the activity's. Each DrawableCacheTarget
                    // is built with the activity and its URL.
                    Context applicationContext = this.activity.getApplicationContext();
                    Glide.with(applicationContext).load(image).into(new DrawableCacheTarget(this.activity, image));
                }
            }
        }
    }

    @Override
    public final void onApiError(EnhancedResponse response) {
        this.activity.handleErrorResponse(response);
    }
}
