package app.competition;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import ir.welrovik.app.android.boster.play.models.ImageRotaryBanner;

import java.util.ArrayList;

import app.adapters.NotificationClick;
import nd.d_2;
import pager.BasePagerAdapter;

/**
 * Pages one image per banner. Each page is a bare ImageView built in code, so there is no layout
 * to inflate.
 */
public final class BannerPagerAdapter extends BasePagerAdapter {

    public final ArrayList<ImageRotaryBanner> banners;

    public BannerPagerAdapter(ArrayList<ImageRotaryBanner> banners) {
        this.banners = banners;
    }

    @Override
    public final void destroyItem(ViewGroup container, int i, Object object1) {
        d_2.e(container, "container");
        d_2.e(object1, "object1");
        container.removeView((View) object1);
    }

    @Override
    public final int getCount() {
        return this.banners.size();
    }

    @Override
    public final Object instantiateItem(ViewGroup container, int i) {
        d_2.e(container, "container");
        ImageView view = new ImageView(container.getContext());
        // Indexes the list directly. A position outside the list throws IndexOutOfBoundsException.
        Object item = this.banners.get(i);
        d_2.d(item, "banners[position]");
        ImageRotaryBanner banner = (ImageRotaryBanner) item;
        com.bumptech.glide.b_2.e(container.getContext()).l(banner.getImage()).F(view);
        view.setOnClickListener(new NotificationClick(1, container, banner));
        // The same view is added to the container and returned as the page key, which
        // isViewFromObject compares against.
        container.addView(view);
        return view;
    }

    @Override
    public final boolean isViewFromObject(View view, Object object1) {
        d_2.e(view, "view");
        d_2.e(object1, "object1");
        return d_2.a(view, object1);
    }
}
