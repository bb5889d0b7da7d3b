/*
 * Builds a full-width table from the section's "items", a list of rows that each hold item
 * objects, and adds one TextGridItemView per object. Unlike the image grids, the items are not
 * told how many cells share their row.
 */
package app.home;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TableLayout;
import android.widget.TableRow;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class TextGridView extends TableLayout
{
    public TextGridView(Context context, JSONObject object) throws JSONException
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
                TextGridItemView item = new TextGridItemView(context, rows.getJSONObject(j));
                row.addView(item);
            }
            addView(row);
        }
    }

}
