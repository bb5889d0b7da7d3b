package app.competition;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import ir.welrovik.app.android.boster.play.R;
import ir.welrovik.app.android.boster.play.models.ShopRotaryBanner;

import java.util.ArrayList;

import nd.d_2;
import pager.BasePagerAdapter;

/**
 * Pages shop banners. Each page is inflated from a layout holding the banner image, an icon and
 * the shop name.
 */
public final class ShopPagerAdapter extends BasePagerAdapter {

    public ArrayList<ShopRotaryBanner> items;

    public ShopPagerAdapter(ArrayList<ShopRotaryBanner> items) {
        this.items = items;
    }

    @Override
    public final void destroyItem(ViewGroup container, int i, Object object1) {
        d_2.e(container, "container");
        d_2.e(object1, "object1");
        container.removeView((View) object1);
    }

    @Override
    public final int getCount() {
        return this.items.size();
    }

    @Override
    public final Object instantiateItem(ViewGroup container, int i) {
        d_2.e(container, "container");
        // With attachToRoot false, inflate returns the page itself. The page is then added exactly
        // once, by addView below.
        View inflate = LayoutInflater.from(container.getContext()).inflate(R.layout.adapter_shop_pager_rotary_banner, container, false);
        ImageView imageView = (ImageView) inflate.findViewById(R.id.img);
        ImageView imageView2 = (ImageView) inflate.findViewById(R.id.imgIcon);
        TextView textView = (TextView) inflate.findViewById(R.id.tvTitle);
        View findViewById = inflate.findViewById(R.id.layoutMain);
        Object obj = this.items.get(i);
        d_2.d(obj, "items[position]");
        ShopRotaryBanner item = (ShopRotaryBanner) obj;
        textView.setText(item.getName());
        com.bumptech.glide.b_2.e(container.getContext()).l(item.getBanner()).c().F(imageView);
        com.bumptech.glide.b_2.e(container.getContext()).l(item.getImage()).d().F(imageView2);
        // Only layoutMain is clickable. The listener gets the inflated page so it can reach a
        // Context.
        findViewById.setOnClickListener(new ShopBannerClickListener(this, inflate, item));
        container.addView(inflate);
        // The returned view is the page key that isViewFromObject compares against.
        return inflate;
    }

    @Override
    public final boolean isViewFromObject(View view, Object object1) {
        d_2.e(view, "view");
        d_2.e(object1, "object1");
        return d_2.a(view, object1);
    }
}
