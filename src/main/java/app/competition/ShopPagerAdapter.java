/*
 * Shows each ShopRotaryBanner as a ViewPager page with the shop's name, a center-cropped banner
 * image and a circle-cropped icon, both loaded with Glide. Tapping the page's layoutMain triggers
 * a ShopBannerClickListener, which opens the shop's details. The inflated page view is added to
 * the container and returned as its own key, which isViewFromObject compares and destroyItem
 * removes.
 */
package app.competition;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import ir.welrovik.app.android.boster.play.R;
import ir.welrovik.app.android.boster.play.models.ShopRotaryBanner;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;
import androidx.viewpager.widget.PagerAdapter;

public final class ShopPagerAdapter extends PagerAdapter {

    /**
     * Banners shown, one per page. getCount reads its size, so replacing or editing it needs
     * notifyDataSetChanged.
     */
    public ArrayList<ShopRotaryBanner> items;

    public ShopPagerAdapter(ArrayList<ShopRotaryBanner> items) {
        this.items = items;
    }

    @Override
    public final void destroyItem(ViewGroup container, int i, Object object1) {
        Intrinsics.checkNotNullParameter(container, "container");
        Intrinsics.checkNotNullParameter(object1, "object1");
        container.removeView((View) object1);
    }

    @Override
    public final int getCount() {
        return this.items.size();
    }

    @Override
    public final Object instantiateItem(ViewGroup container, int i) {
        Intrinsics.checkNotNullParameter(container, "container");
        // Inflated without attaching, so the view is added to the container exactly once,
        // explicitly, before it is returned.
        View inflate = LayoutInflater.from(container.getContext()).inflate(R.layout.adapter_shop_pager_rotary_banner, container, false);
        ImageView imageView = (ImageView) inflate.findViewById(R.id.img);
        ImageView imageView2 = (ImageView) inflate.findViewById(R.id.imgIcon);
        TextView textView = (TextView) inflate.findViewById(R.id.tvTitle);
        View findViewById = inflate.findViewById(R.id.layoutMain);
        Object obj = this.items.get(i);
        Intrinsics.checkNotNullExpressionValue(obj, "items[position]");
        ShopRotaryBanner item = (ShopRotaryBanner) obj;
        textView.setText(item.getName());
        com.bumptech.glide.Glide.with(container.getContext()).load(item.getBanner()).centerCrop().into(imageView);
        com.bumptech.glide.Glide.with(container.getContext()).load(item.getImage()).circleCrop().into(imageView2);
        // The listener receives the page root rather than layoutMain and takes its context from
        // it.
        findViewById.setOnClickListener(new ShopBannerClickListener(this, inflate, item));
        container.addView(inflate);
        return inflate;
    }

    @Override
    public final boolean isViewFromObject(View view, Object object1) {
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(object1, "object1");
        // The view and the key are equal only for the view that instantiateItem returned for that
        // page.
        return Intrinsics.areEqual(view, object1);
    }
}
