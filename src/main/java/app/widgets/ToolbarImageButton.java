/*
 * Image button that sizes itself to a toolbar's height and adds itself to that toolbar as soon as
 * it is constructed. Its background shows a rounded highlight shape in one drawable state and
 * nothing otherwise, and the image is scaled to fit inside without cropping. Factory attaches a
 * click listener after construction, and applyTint recolors the icon from the theme.
 */
package app.widgets;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;
import androidx.appcompat.widget.AppCompatImageView;

import ir.welrovik.app.android.boster.play.R;

public final class ToolbarImageButton extends AppCompatImageView {
    public static final int DEFAULT_FLAGS = 0;
    public static final int DEFAULT_ID = 0;
    public static final int ID = 0;

    public ToolbarImageButton(Context context, Toolbar toolbar, int resId, int gravity) {
        super(context, null);

        ViewGroup.LayoutParams toolbarParams = toolbar.getLayoutParams();
        Integer toolbarHeight = null;
        // Without toolbar layout params the height stays null, and the button gets neither a
        // corner radius nor its own layout params.
        if (toolbarParams != null) {
            toolbarHeight = toolbarParams.height;
        }

        GradientDrawable pressedBackgroundDrawable = new GradientDrawable();
        pressedBackgroundDrawable.setColor(Color.parseColor("#88ffffff"));
        pressedBackgroundDrawable.setSize(100, 50);
        if (toolbarHeight != null) {
            // The radius is half the height, so a shape as tall as the toolbar gets fully rounded
            // ends; a 112-pixel toolbar gives 56.
            pressedBackgroundDrawable.setCornerRadius(toolbarHeight.intValue() / 2.0f);
        }

        StateListDrawable background = new StateListDrawable();
        background.addState(new int[]{16842919}, pressedBackgroundDrawable);
        // A StateListDrawable uses the first entry whose states match, and an empty array matches
        // every state. This catch-all entry must therefore stay after the other one.
        background.addState(new int[0], null);
        this.setBackgroundDrawable(background);
        this.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        this.setImageResource(resId);

        Toolbar.LayoutParams layoutParams;
        if (toolbarHeight != null) {
            int size = toolbarHeight.intValue();
            // The button is a square toolbarHeight on each side, placed by the given gravity.
            layoutParams = new Toolbar.LayoutParams(size, size);
        } else {
            layoutParams = null;
        }

        if (layoutParams != null) {
            layoutParams.gravity = gravity;
            this.setLayoutParams(layoutParams);
        }

        // Adding happens in the constructor, so each new instance lands in the toolbar; creating
        // another one adds a second button.
        toolbar.addView(this);
    }

    public static final class Factory {
        public static ToolbarImageButton create(Context context, Toolbar toolbar, int resId, int gravity, View.OnClickListener listener) {
            ToolbarImageButton toolbarImageButton = new ToolbarImageButton(context, toolbar, resId, gravity);
            toolbarImageButton.setOnClickListener(listener);
            return toolbarImageButton;
        }
    }

    public final void applyTint() {
        Resources resources = this.getResources();
        Context context = this.getContext();
        TypedArray ta = context.getTheme().obtainStyledAttributes(new int[]{R.attr.colorToolbarIcon});
        // -1 is the fallback id when the theme attribute does not resolve to a resource.
        int colorId = ta.getResourceId(0, -1);
        // The TypedArray is recycled right after the id is read, since its values must not be used
        // once it is returned.
        ta.recycle();
        Resources.Theme theme = this.getContext().getTheme();
        int color = androidx.core.content.res.ResourcesCompat.getColor(resources, colorId, theme);
        // SRC_IN paints the color only where the image has pixels, keeping the icon's shape.
        this.setColorFilter(color, PorterDuff.Mode.SRC_IN);
    }
}
