/*
 * Opens ShopDetailsActivity for a tapped shop banner, passing the banner's id as the int extra
 * "shopId". It starts the activity from the context of the page view stored by ShopPagerAdapter,
 * not from the clicked view.
 */
package app.competition;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import ir.welrovik.app.android.boster.play.models.ShopRotaryBanner;
import ir.welrovik.app.android.boster.play.views.activities.shop.ShopDetailsActivity;

import kotlin.jvm.internal.Intrinsics;

public final class ShopBannerClickListener implements View.OnClickListener {

    public final ShopPagerAdapter adapter;
    public final View view;
    public final ShopRotaryBanner item;

    @Override
    public final void onClick(View view) {
        ShopPagerAdapter adapter = this.adapter;
        View view1 = this.view;
        ShopRotaryBanner item = this.item;
        Intrinsics.checkNotNullParameter(adapter, "this$0");
        Intrinsics.checkNotNullParameter(item, "$item");
        // view1 is the stored page root, while the parameter is the clicked layoutMain; both
        // belong to the same page, so either gives the same context.
        Context context = view1.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "view.context");
        Integer id = item.getId();
        // A banner with a null id throws here, so no activity is started for it.
        Intrinsics.checkNotNull(id);
        int intValue = id.intValue();
        Intent intent = new Intent(context, ShopDetailsActivity.class);
        intent.putExtra("shopId", intValue);
        context.startActivity(intent);
    }

    public ShopBannerClickListener(ShopPagerAdapter shopPagerAdapter, View view, ShopRotaryBanner item) {
        this.adapter = shopPagerAdapter;
        this.view = view;
        this.item = item;
    }
}
