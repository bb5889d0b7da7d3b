/*
 * Single-line text view that sets its own toolbar layout params, gravity, text size and right
 * margin, then adds itself to that toolbar. Both constructors run setup, so any construction
 * attaches a new view.
 */
package app.widgets;

import android.content.Context;
import android.content.res.Resources;
import android.text.InputType;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;

import androidx.appcompat.widget.Toolbar;
import androidx.appcompat.widget.AppCompatTextView;

import ir.welrovik.app.android.boster.play.views.activities.user.UserDetailsActivity;

public final class ToolbarTextView extends AppCompatTextView {
    public static final int DEFAULT_ID = 0;
    public static final int ID = 0;

    public final void setup(int text, Toolbar toolbar) {
        Toolbar.LayoutParams lp = new Toolbar.LayoutParams(-2, -1);
        lp.gravity = 8388611;

        Context context = this.getContext();
        Resources resources;
        DisplayMetrics displayMetrics;
        if (context != null && (resources = context.getResources()) != null) {
            displayMetrics = resources.getDisplayMetrics();
        } else {
            displayMetrics = null;
        }

        // 10 dp becomes pixels through the screen density; at density 3.0 the margin is 30 pixels.
        int marginPx = (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                10.0f,
                displayMetrics);

        lp.rightMargin = marginPx;
        this.setLayoutParams(lp);
        this.setGravity(Gravity.CENTER_VERTICAL);
        this.setTextSize(2, 16.0f);
        this.setInputType(InputType.TYPE_TEXT_FLAG_CAP_WORDS);
        this.setSingleLine(true);
        // -1 means no text, so the view is added empty. The UserDetailsActivity constructor passes
        // -1.
        if (text != -1) {
            this.setText(text);
        }

        toolbar.addView(this);
    }

    public static final class Factory {
        public static ToolbarTextView create(Context context, int text, Toolbar toolbar) {
            return new ToolbarTextView(context, text, toolbar);
        }
    }

    public ToolbarTextView(Context context, int text, Toolbar toolbar) {
        super(context, null);
        this.setup(text, toolbar);
    }

    public ToolbarTextView(UserDetailsActivity activity, Toolbar toolbar){
        super(activity, null);
        this.setup(-1, toolbar);
    }

}
