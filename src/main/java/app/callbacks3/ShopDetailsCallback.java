/*
 * Fills an AddShopActivity's form with an existing shop's details fetched from the API. onResponse
 * and onFailure defer to ApiErrorHandler and then dismiss the activity's loading dialog if one is
 * set. On a body that contains a shop, it records the shop id, loads the icon and banner with
 * Glide and copies each non-null text field into its edit box. When both coordinates exist, it
 * also sets the location and its picker listener. It then appends the shop's categories to the
 * activity's list and refreshes their adapter. Error bodies go to handleErrorResponse.
 */
package app.callbacks3;

import android.widget.Button;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.maps.model.LatLng;

import ir.welrovik.app.android.boster.play.R;
import ir.welrovik.app.android.boster.play.models.Shop;
import ir.welrovik.app.android.boster.play.models.responses.EnhancedResponse;
import ir.welrovik.app.android.boster.play.models.responses.GetShopDetailsResponse;
import ir.welrovik.app.android.boster.play.views.activities.shop.AddShopActivity;
import ir.welrovik.app.android.boster.play.views.customs.CustomEditText;

import app.ui.listeners.ActionClickListener;
import kotlin.jvm.internal.Intrinsics;
import app.network.ApiErrorHandler;
import app.widgets.LoadingDialog;
import retrofit2.Response;
import retrofit2.Call;
import com.google.gson.Gson;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

public final class ShopDetailsCallback extends ApiErrorHandler<GetShopDetailsResponse> {
    public final AddShopActivity activity;

    public ShopDetailsCallback(AddShopActivity addShopActivity) {
        this.activity = addShopActivity;
    }

    @Override
    public final void onResponse(Call<GetShopDetailsResponse> apiCall, Response<GetShopDetailsResponse> apiResponse) {
        super.onResponse(apiCall, apiResponse);
        LoadingDialog loadingDialog = this.activity.progressHelper;
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public final void onFailure(Call<GetShopDetailsResponse> apiCall, Throwable throwable) {
        super.onFailure(apiCall, throwable);
        LoadingDialog loadingDialog = this.activity.progressHelper;
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public final void onApiSuccess(Response<GetShopDetailsResponse> apiResponse) {
        AddShopActivity activity = this.activity;
        GetShopDetailsResponse getShopDetailsResponse = apiResponse.body();
        int i = AddShopActivity.UNSET;
        activity.getClass();
        // A missing body, or a body without a shop, leaves the form untouched.
        if ((getShopDetailsResponse != null ? getShopDetailsResponse.getShop() : null) != null) {
            Shop shop = getShopDetailsResponse.getShop();
            Intrinsics.checkNotNull(shop);
            // shopId is written before any view work, so it is already set even if a later view
            // lookup throws.
            activity.shopId = shop.getId();
            ((RequestBuilder) Glide.with(activity).load(shop.getImage()).circleCrop())
                    .into((ImageView) activity.findCachedViewById(R.id.imgIcon));
            ((RequestBuilder) Glide.with(activity).load(shop.getBanner()).centerCrop())
                    .into((ImageView) activity.findCachedViewById(R.id.imgBanner));
            // Null fields are skipped, so those edit boxes keep whatever they already held instead
            // of being cleared.
            if (shop.getName() != null) {
                ((CustomEditText) activity.findCachedViewById(R.id.cedtName)).setText(shop.getName());
            }

            if (shop.getAddress() != null) {
                ((CustomEditText) activity.findCachedViewById(R.id.cedtAddress)).setText(shop.getAddress());
            }

            if (shop.getDesc() != null) {
                ((CustomEditText) activity.findCachedViewById(R.id.cedtDesc)).setText(shop.getDesc());
            }

            if (shop.getPhone() != null) {
                ((CustomEditText) activity.findCachedViewById(R.id.cedtPhone)).setText(shop.getPhone());
            }

            // A LatLng needs both coordinates. With either one missing, the location and the
            // button's text and listener stay as they were.
            if (shop.getLatitude() != null && shop.getLongitude() != null) {
                // The button then shows the location as Gson JSON, for example
                // {"latitude":35.7,"longitude":51.4}.
                activity.location = new LatLng(shop.getLatitude(), shop.getLongitude());
                ((Button) activity.findCachedViewById(R.id.btnSelectLocation)).setText(new Gson().toJson(activity.location));
                ((Button) activity.findCachedViewById(R.id.btnSelectLocation)).setOnClickListener(new ActionClickListener(activity, shop, 1));
            }

            if (shop.getCategories() != null) {
                // Categories are appended, not replaced, so a second successful response for the
                // same activity adds them again.
                activity.categories.addAll(shop.getCategories());
                RecyclerView.Adapter shopCategoryAdapter = activity.shopCategoryAdapter;
                // An adapter that was never assigned throws UninitializedPropertyAccessException
                // naming the field; the throw null after it is never reached.
                if (shopCategoryAdapter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("shopCategoryAdapter");
                    throw null;
                }

                shopCategoryAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public final void onApiError(EnhancedResponse enhancedResponse) {
        this.activity.handleErrorResponse(enhancedResponse);
    }
}
