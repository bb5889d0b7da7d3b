/*
 * Opens the products list filtered to one category of a shop when a category view is clicked. The
 * clicked view's tag is read as a decimal index into the shop's category list, and both the
 * category id and the shop id are passed as extras.
 */
package app.callbacks3;

import android.content.Intent;
import android.view.View;

import ir.welrovik.app.android.boster.play.models.Category;
import ir.welrovik.app.android.boster.play.models.Shop;
import ir.welrovik.app.android.boster.play.views.activities.shop.ProductsListActivity;
import ir.welrovik.app.android.boster.play.views.activities.shop.ShopDetailsActivity;

import java.util.Objects;

public final class CategoryClickListener implements View.OnClickListener {
    public final Shop shop;
    public final ShopDetailsActivity activity;

    public CategoryClickListener(Shop shop, ShopDetailsActivity activity) {
        this.shop = shop;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // the view's tag holds the category position
        int parseInt = Integer.parseInt(view.getTag().toString());
        Object obj = shop.getCategories().get(parseInt);
        Category category = (Category) obj;
        Intent intent = new Intent(Objects.requireNonNull(activity), ProductsListActivity.class);
        intent.putExtra("categoryId", category.getId());
        intent.putExtra("shopId", shop.getId());
        activity.startActivity(intent);
    }
}
