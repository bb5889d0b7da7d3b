/*
 * Fills the product details screen from a product-details API reply and dismisses the activity's
 * loading dialog once the call ends, whether it got a response or failed. API errors go to the
 * activity's own handler. On success, the product's fields are written into views the activity
 * looks up through findCachedViewById. Those fields cover category, name, description, prices and
 * discount, inventory, shop, image pager, toolbar title and the NFT and instant-delivery badges.
 */
package app.callbacks3;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;

import ir.welrovik.app.android.boster.play.R;
import ir.welrovik.app.android.boster.play.models.Category;
import ir.welrovik.app.android.boster.play.models.Product;
import ir.welrovik.app.android.boster.play.models.Shop;
import ir.welrovik.app.android.boster.play.models.responses.EnhancedResponse;
import ir.welrovik.app.android.boster.play.models.responses.GetProductDetailsResponse;
import ir.welrovik.app.android.boster.play.views.activities.shop.ProductDetailsActivity;
import ir.welrovik.app.android.boster.play.views.customs.PageIndicator;

import java.util.ArrayList;
import java.util.Objects;

import app.network.ApiErrorHandler;
import app.competition.ImagePagerAdapter;
import app.widgets.LoadingDialog;
import app.widgets.ToolbarTextView;
import retrofit2.Call;
import retrofit2.Response;

/**
 * Holds the activity for the whole request, so every view lookup and the loading dialog come from
 * that one screen.
 */
public final class ProductDetailsCallback2 extends ApiErrorHandler<GetProductDetailsResponse> {

    public final ProductDetailsActivity activity;

    public ProductDetailsCallback2(ProductDetailsActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onApiError(EnhancedResponse enhancedResponse) {
        // Reporting an API error is left entirely to the activity.
        activity.handleErrorResponse(enhancedResponse);
    }

    @Override
    public final void onResponse(Call<GetProductDetailsResponse> call, Response<GetProductDetailsResponse> response) {
        // The base handler processes the response first; only then is the dialog closed.
        super.onResponse(call, response);
        LoadingDialog progressDialog = activity.progressHelper;
        // The dialog may not exist on the activity, so it is dismissed only when present.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }

    }

    @Override
    public final void onFailure(Call<GetProductDetailsResponse> call, Throwable t) {
        // On a network failure the dialog is closed too, so the screen is not left blocked.
        super.onFailure(call, t);
        LoadingDialog progressDialog = activity.progressHelper;
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    @Override
    public final void onApiSuccess(Response<GetProductDetailsResponse> response) {
        GetProductDetailsResponse body = response.body();

        // With no body or no product, no view is touched and the screen keeps its current content.
        if (body != null && body.getProduct() != null) {
            Product product2 = body.getProduct();

            // A null category leaves the tag empty; otherwise the name gets a leading "#", e.g.
            // "Games" shows as "#Games".
            Category category = product2.getCategory();
            ((TextView) activity.findCachedViewById(R.id.tvCat)).setText(category != null ? "#" + category.getName() : "");
            ((TextView) activity.findCachedViewById(R.id.tvName)).setText(product2.getName());
            ((TextView) activity.findCachedViewById(R.id.tvDesc)).setText(product2.getDesc());

            ((TextView) activity.findCachedViewById(R.id.tvPrice)).setText(product2.getPrice());
            Glide.with(activity.getApplicationContext()).load(product2.getCurrencyIcon()).into((ImageView) activity.findCachedViewById(R.id.imgPriceCurrency));
            // Inventory is shown only when showInventory is the string "1"; otherwise tvInventory
            // is left untouched.
            if (Objects.equals(product2.getShowInventory(), "1")) {
                // The inventory string is parsed as an integer: "5" shows the inventory text with
                // 5, while null, "0" or a negative value shows the no-inventory text.
                if (product2.getInventory() != null && Integer.parseInt(product2.getInventory()) > 0) {
                    ((TextView) activity.findCachedViewById(R.id.tvInventory)).setText(activity.getString(R.string.inventory, product2.getInventory()));
                } else {
                    ((TextView) activity.findCachedViewById(R.id.tvInventory)).setText(activity.getString(R.string.no_inventory));
                }
            }

            // Prices are compared as strings, and two nulls count as equal. Only a differing basic
            // price shows the struck price and discount; otherwise those views are hidden.
            if (!Objects.equals(product2.getPrice(), product2.getBasicPrice())) {
                ((TextView) activity.findCachedViewById(R.id.tvPriceBasic)).setText(product2.getBasicPrice());
                Glide.with(activity.getApplicationContext()).load(product2.getCurrencyIcon()).into((ImageView) activity.findCachedViewById(R.id.imgBasicPriceCurrency));
                // The discount string is parsed to an Integer for the percent text; a null
                // discount is passed through as null.
                String discount = product2.getDiscount();
                ((TextView) activity.findCachedViewById(R.id.tvDiscount)).setText(activity.getString(R.string.percent, discount != null ? Integer.valueOf(Integer.parseInt(discount)) : null));
                ((TextView) activity.findCachedViewById(R.id.tvPriceBasic)).setVisibility(View.VISIBLE);
                ((TextView) activity.findCachedViewById(R.id.tvDiscount)).setVisibility(View.VISIBLE);
            } else {
                ((TextView) activity.findCachedViewById(R.id.tvPriceBasic)).setVisibility(View.GONE);
                ((ImageView) activity.findCachedViewById(R.id.imgBasicPriceCurrency)).setVisibility(View.GONE);
                ((TextView) activity.findCachedViewById(R.id.tvDiscount)).setVisibility(View.GONE);
            }

            Shop shop = product2.getShop();
            ((TextView) activity.findCachedViewById(R.id.tvShopName)).setText(shop != null ? shop.getName() : null);
            // The shop logo is loaded with a circle crop into the shop icon view.
            Glide.with(activity.getApplicationContext()).load(shop != null ? shop.getImage() : null).circleCrop().into((ImageView) activity.findCachedViewById(R.id.imgShopIcon));
            ((TextView) activity.findCachedViewById(R.id.tvSeeShop)).setOnClickListener(new ItemActionListener(activity, product2, 0));
            // Without an image list the pager and indicator keep whatever state they had.
            if (product2.getImages() != null) {
                ViewPager pager = (ViewPager) activity.findCachedViewById(R.id.pager);
                ArrayList<String> images = product2.getImages();
                Integer nft = product2.isNft();
                // Only an isNft value of exactly 1 counts as NFT; null or any other value does
                // not.
                boolean isNft = nft != null && nft == 1;
                pager.setAdapter(new ImagePagerAdapter(images, isNft, (ViewPager) activity.findCachedViewById(R.id.pager)));
                PageIndicator indicator = (PageIndicator) activity.findCachedViewById(R.id.indicator);
                // The indicator count is read back from the adapter just set, so it matches the
                // number of pages the pager holds.
                PagerAdapter adapterss = ((ViewPager) activity.findCachedViewById(R.id.pager)).getAdapter();
                indicator.setIndicatorsCount(adapterss.getCount());
            }

            Toolbar toolbar1 = (Toolbar) activity.findCachedViewById(R.id.toolbar);
            // The factory gets app_name, and the view it returns then has its text set to the
            // product name.
            ToolbarTextView.Factory.create(activity, R.string.app_name, toolbar1).setText(product2.getName());
            Integer nftStatus = product2.isNft();
            Integer deliveryStatus = product2.isInstantDelivery();
            // The badge row is hidden only when both flags are exactly 0. A null in either keeps
            // the row visible; for example, nft null and delivery 0 shows the row with both badges
            // hidden inside.
            if (nftStatus != null && nftStatus == 0 && deliveryStatus != null && deliveryStatus == 0) {
                ((LinearLayout) activity.findCachedViewById(R.id.layoutNftAndDeliveryStatus)).setVisibility(View.GONE);
            } else {
                ((LinearLayout) activity.findCachedViewById(R.id.layoutNftAndDeliveryStatus)).setVisibility(View.VISIBLE);
                // The divider is hidden whenever either flag is not 1. With both flags at 1, the
                // divider keeps its current visibility.
                if (nftStatus == null || nftStatus != 1) {
                    ((LinearLayout) activity.findCachedViewById(R.id.layoutNftProduct)).setVisibility(View.GONE);
                    activity.findCachedViewById(R.id.deviderNft).setVisibility(View.GONE);
                } else {
                    ((LinearLayout) activity.findCachedViewById(R.id.layoutNftProduct)).setVisibility(View.VISIBLE);
                }

                if (deliveryStatus == null || deliveryStatus != 1) {
                    ((LinearLayout) activity.findCachedViewById(R.id.layoutInstantDelivery)).setVisibility(View.GONE);
                    ((TextView) activity.findCachedViewById(R.id.tvInstantDeliveryDesc)).setVisibility(View.GONE);
                    activity.findCachedViewById(R.id.deviderNft).setVisibility(View.GONE);
                } else {
                    ((LinearLayout) activity.findCachedViewById(R.id.layoutInstantDelivery)).setVisibility(View.VISIBLE);
                    ((TextView) activity.findCachedViewById(R.id.tvInstantDeliveryDesc)).setVisibility(View.VISIBLE);
                }
            }


        }


    }
}
