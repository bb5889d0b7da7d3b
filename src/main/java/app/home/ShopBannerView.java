package app.home;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import org.json.JSONException;
import org.json.JSONObject;

import app.adapters.ToggleClickListener;

/**
 * Single banner section: its "image" across the width; a tap opens its "url". A missing key
 * throws JSONException to the section list.
 */
public final class ShopBannerView extends FrameLayout {
    public static final int DEFAULT_INDEX = 0;

    public ShopBannerView(Context context, JSONObject section) throws JSONException {
        super(context);
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        ImageView image = new ImageView(context);
        image.setAdjustViewBounds(true);
        image.setScaleType(ImageView.ScaleType.FIT_XY);
        addView(image, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        Glide.with(context).load(section.getString("image")).into(image);
        setOnClickListener(new ToggleClickListener(1, context, section.getString("url")));
    }
}
