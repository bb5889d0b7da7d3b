/*
 * Builds a full-width table from rows of banner objects, with one PromoBannerView per object; each
 * banner is told its row's length and the section's "margin" value.
 */
package app.home;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TableLayout;
import android.widget.TableRow;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ImageGridView extends TableLayout
{
    public ImageGridView(Context context, JSONObject object) throws JSONException
    {
        super(context);
        ViewGroup.LayoutParams par = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        setLayoutParams(par);

        JSONArray items = object.getJSONArray("items");
        for (int i = 0; i < items.length(); i++)
        {
            final TableRow row = new TableRow(context);
            JSONArray rows = items.getJSONArray(i);
            for (int j = 0; j < rows.length(); j++)
            {
                // The section-level "margin" is read again for every item. A missing key throws
                // JSONException out of the constructor, so the caller drops the whole section.
                int margin = object.getInt("margin");
                PromoBannerView item = new PromoBannerView(context, rows.getJSONObject(j), rows.length(), margin);
                row.addView(item);
            }
            addView(row);
        }
    }

}
