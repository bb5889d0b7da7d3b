package app.home;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TableRow;
import android.widget.TextView;

import org.json.JSONException;
import org.json.JSONObject;

import app.auth.StepClickListener;

/**
 * Cell of a text grid section: its "label", in an equal share of the row; a tap opens its "url".
 * A missing key throws JSONException to the grid.
 */
public final class TextGridItemView extends LinearLayout {
    public TextGridItemView(Context context, JSONObject item) throws JSONException {
        super(context);
        int margin = (int) (6 * context.getResources().getDisplayMetrics().density);
        TableRow.LayoutParams params = new TableRow.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f);
        params.setMargins(margin, margin, margin, margin);
        setLayoutParams(params);
        setGravity(Gravity.CENTER);
        TextView label = new TextView(context);
        label.setGravity(Gravity.CENTER);
        label.setPadding(margin, margin, margin, margin);
        label.setText(item.getString("label"));
        addView(label);
        setOnClickListener(new StepClickListener(2, this, item.getString("url")));
    }
}
