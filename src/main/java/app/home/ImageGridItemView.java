/*
 * Builds one cell of a category grid. It inflates the cell layout, sizes the cell to an equal
 * share of the window width, loads the background and foreground images with Glide, sets the label
 * and attaches a click action from the item's "url". A missing JSON key is printed and leaves the
 * cell without its content view.
 */
package app.home;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableRow;
import android.widget.TextView;

import app.imageloader.AppUtils;
import app.listeners3.MultiClickListener;

import com.bumptech.glide.Glide;

import ir.welrovik.app.android.boster.play.R;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * inner view of category grid that contain a category item
 *
 */
public final class ImageGridItemView extends LinearLayout
{
    /**
     * row is the number of columns in the grid row and is used as the divisor for the cell width.
     */
    public ImageGridItemView(int row, Context context, JSONObject jCatItem)
    {
        super(context);
        try
        {
            View v = LayoutInflater.from(getContext()).inflate(R.layout.layout_image_grid_category, this, false);
            ImageView imgCat = v.findViewById(R.id.imgCat);
            ImageView imgBg = v.findViewById(R.id.imgBg);
            TextView tvText = v.findViewById(R.id.tvText);
            int m = AppUtils.dpToPx(getContext(), 6);
            // h is used as the cell width. Example: a 1080 px window, 3 columns and 6 dp = 18 px
            // give 1080 / 3 - 36 = 324 px, so with 18 px margins on both sides the three cells
            // fill 3 × 360 = 1080 px.
            int h = AppUtils.getWindowWidth(getContext()) / row - (AppUtils.dpToPx(getContext(), 6) * 2); // screen width
                                                                                                          // per column minus margins
            TableRow.LayoutParams itemPar = new TableRow.LayoutParams(h, v.getLayoutParams().height);
            itemPar.setMargins(m, m, m, m);
            v.setLayoutParams(itemPar);
            setOrientation(VERTICAL);
            String bg = jCatItem.getString("bgImage");
            String catImgUrl = jCatItem.getString("image");
            Glide.with(getContext()).load(bg).into(imgBg);
            Glide.with(getContext()).load(catImgUrl).into(imgCat);
            tvText.setText(jCatItem.getString("label"));
            String action = jCatItem.getString("url");
            setOnClickListener(new MultiClickListener(3, this, action));
            addView(v);
        } catch (JSONException e)
        {
            e.printStackTrace();
        }
    }

    public static final int DEFAULT_VALUE = 0;

}
