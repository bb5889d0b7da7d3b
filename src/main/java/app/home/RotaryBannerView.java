/*
 * Builds a rotating banner: a ViewPager filled from the section's "items", either as shop banners
 * parsed by Gson or as image banners built from "image" and "url" strings. After the adapter is
 * set, FixedDurationScroller replaces the pager's scroller so that each page change animates over
 * 500 ms. The indicator is then sized to the page count, an AutoScrollTask starts advancing the
 * pager, and a PageIndicatorListener keeps the indicator in step with scrolling.
 */
package app.home;

import android.content.Context;
import android.content.res.Resources;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Scroller;

import androidx.viewpager.widget.ViewPager;

import app.competition.BannerPagerAdapter;
import app.competition.ShopPagerAdapter;

import ir.welrovik.app.android.boster.play.R;
import ir.welrovik.app.android.boster.play.models.ImageRotaryBanner;
import ir.welrovik.app.android.boster.play.models.ShopRotaryBanner;
import ir.welrovik.app.android.boster.play.views.customs.PageIndicator;

import java.lang.reflect.Field;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.GsonBuilder;

/**
 * show a rotary view in view inflated from layout (layout_rotary_banner.xml) for shop rotary or images rotary.
 *
 */
public final class RotaryBannerView extends FrameLayout
{
    public RotaryBannerView(Context context, JSONObject object) throws JSONException
    {
        super(context);
        inflate(context, R.layout.layout_rotary_banner, this);
        final PageIndicator indicator = findViewById(R.id.indicator);
        ViewPager pagerBanner = findViewById(R.id.pagerBanner);
        // "itemsType" must be "shop" or "image": only these two set an adapter, and the page count
        // read after the switch comes from that adapter.
        String itemsType = object.getString("itemsType");
        switch (itemsType)
        {
        case "shop":
            ArrayList<ShopRotaryBanner> bannerList = new ArrayList<>();
            JSONArray shopBanners = object.getJSONArray("items");
            for (int i = 0; i < shopBanners.length(); i++)
            {
                JSONObject jBanner = shopBanners.getJSONObject(i);
                // Each shop item is parsed separately, with a new GsonBuilder configured like those in
                // HorizontalSectionView.
                GsonBuilder gsonBuilder2 = new GsonBuilder();
                gsonBuilder2.setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES);
                gsonBuilder2.setDateFormat("yyyy-MM-dd HH:mm:ss");
                gsonBuilder2.serializeNulls();
                ShopRotaryBanner shopRotaryBanner = gsonBuilder2.create().fromJson(jBanner.toString(), ShopRotaryBanner.class);
                bannerList.add(shopRotaryBanner);
            }
            pagerBanner.setAdapter(new ShopPagerAdapter(bannerList));
            // The shop pager's pixel height comes from 250 dp scaled by the display density, so at
            // density 2.0 the pager is 500 px tall. The image case keeps the height from the
            // layout.
            DisplayMetrics displayMetrics = null;
            if (context != null)
            {
                Resources resources = context.getResources();
                if (resources != null)
                    displayMetrics = resources.getDisplayMetrics();
            }

            float dp = 250;
            int mm = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, displayMetrics);
            LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, mm);
            pagerBanner.setLayoutParams(param);
            break;
        // Image banners are filled field by field, so only "image" and "url" are read and each
        // must be present.
        case "image":
            ArrayList<ImageRotaryBanner> imageBannerList = new ArrayList<>();
            JSONArray imageBanners = object.getJSONArray("items");
            for (int i = 0; i < imageBanners.length(); i++)
            {
                JSONObject jImageBanner = imageBanners.getJSONObject(i);
                ImageRotaryBanner imageRotaryBanner = new ImageRotaryBanner();
                imageRotaryBanner.setImage(jImageBanner.getString("image"));
                imageRotaryBanner.setUrl(jImageBanner.getString("url"));
                imageBannerList.add(imageRotaryBanner);
            }
            BannerPagerAdapter bannerPagerAdapter = new BannerPagerAdapter(imageBannerList);
            pagerBanner.setAdapter(bannerPagerAdapter);
            break;
        }

        // The scroller is not kept in a field; when the reflective install succeeds, the pager
        // itself holds it.
        new FixedDurationScroller(pagerBanner);

        int noOfSlides = pagerBanner.getAdapter().getCount();
        indicator.setIndicatorsCount(noOfSlides);
        // The handler posts the first run right away, so the pager moves to its second page
        // shortly after construction and then again every 4000 ms. With a single page, the pager
        // stays on page 0.
        Handler handler = new Handler();
        Runnable task = new AutoScrollTask(pagerBanner);
        handler.post(task);

        pagerBanner.setOnPageChangeListener(new PageIndicatorListener(indicator));
    }

    /**
     * Scroller that makes every ViewPager scroll last duration milliseconds, whatever duration the
     * pager asks for.
     */
    public final class FixedDurationScroller extends Scroller
    {
        /**
         * Read at each startScroll call, so a change after construction applies to the next page
         * change.
         */
        public int duration = 500;

        public FixedDurationScroller(ViewPager viewPager)
        {
            super(viewPager.getContext());
            try
            {
                // Writes this scroller into ViewPager's declared field "mScroller". If the field is absent
                // or inaccessible, the trace is printed and the pager is left unchanged.
                Field scroller = ViewPager.class.getDeclaredField("mScroller");
                scroller.setAccessible(true);
                scroller.set(viewPager, this);
            } catch (NoSuchFieldException | IllegalArgumentException | IllegalAccessException e)
            {
                e.printStackTrace();
            }
        }

        @Override
        public void startScroll(int startX, int startY, int dx, int dy)
        {
            // Ignore received duration, use fixed one instead
            super.startScroll(startX, startY, dx, dy, duration);
        }

        @Override
        public void startScroll(int startX, int startY, int dx, int dy, int duration)
        {
            // Ignore received duration, use fixed one instead
            super.startScroll(startX, startY, dx, dy, this.duration);
        }
    }

}
