package widgets;

import android.content.Context;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Custom view of one bottom tab of MainActivity: the tab's icon above its title. The icon is a
 * state-list drawable, so it follows the tab's selected state, which TabLayout passes on to its
 * custom view.
 */
public class TabItemView extends LinearLayout {

    public TabItemView(Context context, int iconRes, int titleRes) {
        super(context);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        ImageView icon = new ImageView(context);
        icon.setImageResource(iconRes);
        icon.setDuplicateParentStateEnabled(true);
        addView(icon);
        TextView title = new TextView(context);
        title.setText(titleRes);
        title.setGravity(Gravity.CENTER);
        title.setDuplicateParentStateEnabled(true);
        addView(title);
    }
}
