/*
 * Shows each ImageRotaryBanner in the list as one ViewPager page made of a single ImageView,
 * loading the banner image with Glide and attaching a NotificationClick listener built from the
 * container and the banner. instantiateItem adds the view to the container and returns that same
 * view as the page key. This is why isViewFromObject compares the view with the key, and why
 * destroyItem can cast the key to a View and remove it.
 */
package app.competition;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import ir.welrovik.app.android.boster.play.models.ImageRotaryBanner;

import java.util.ArrayList;

import app.adapters.NotificationClick;
import kotlin.jvm.internal.Intrinsics;
import androidx.viewpager.widget.PagerAdapter;

public final class BannerPagerAdapter extends PagerAdapter {

    /**
     * Backing list read by getCount and instantiateItem. It is held by reference, so the pager
     * sees added or removed banners only after notifyDataSetChanged is called.
     */
    public final ArrayList<ImageRotaryBanner> banners;

    public BannerPagerAdapter(ArrayList<ImageRotaryBanner> banners) {
        this.banners = banners;
    }

    @Override
    public final void destroyItem(ViewGroup container, int i, Object object1) {
        Intrinsics.checkNotNullParameter(container, "container");
        Intrinsics.checkNotNullParameter(object1, "object1");
        container.removeView((View) object1);
    }

    @Override
    public final int getCount() {
        return this.banners.size();
    }

    @Override
    public final Object instantiateItem(ViewGroup container, int i) {
        Intrinsics.checkNotNullParameter(container, "container");
        ImageView view = new ImageView(container.getContext());
        Object item = this.banners.get(i);
        // A null entry at this position throws here, before anything is handed to Glide.
        Intrinsics.checkNotNullExpressionValue(item, "banners[position]");
        ImageRotaryBanner banner = (ImageRotaryBanner) item;
        com.bumptech.glide.Glide.with(container.getContext()).load(banner.getImage()).into(view);
        view.setOnClickListener(new NotificationClick(1, container, banner));
        container.addView(view);
        return view;
    }

    @Override
    public final boolean isViewFromObject(View view, Object object1) {
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(object1, "object1");
        return Intrinsics.areEqual(view, object1);
    }
}
