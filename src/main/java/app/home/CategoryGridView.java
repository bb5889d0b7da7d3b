/*
 * Builds a full-width table from a section's "items", an array of rows where each row is an array
 * of item objects, and adds one ImageGridItemView per object. Each item is told how many columns
 * its own row has, so rows of different lengths get different item widths.
 */
package app.home;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TableLayout;
import android.widget.TableRow;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class CategoryGridView extends TableLayout
{
    public CategoryGridView(Context context, JSONObject object) throws JSONException
    {
        super(context);
        ViewGroup.LayoutParams par = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        setLayoutParams(par);

        JSONArray items = object.getJSONArray("items");
        for (int i = 0; i < items.length(); i++)
        {
            TableRow row = new TableRow(context);
            JSONArray rows = items.getJSONArray(i);
            int cols = rows.length();
            for (int j = 0; j < cols; j++)
            {
                ImageGridItemView item = new ImageGridItemView(cols, context, rows.getJSONObject(j));
                row.addView(item);
            }
            addView(row);
        }
    }

}
