/*
 * Wraps a Context and its Resources so subclasses can resolve colors, pixel dimensions, drawables
 * and the theme's accent color. ContextCompat handles colors and drawables, so lookups stay
 * theme-aware.
 */
package app.ui3;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;

import androidx.core.content.ContextCompat;

import ir.welrovik.app.android.boster.play.R;

public abstract class ThemeResources {
    public Context context;
    public Resources resources;

    public ThemeResources(Context context) {
        this.context = context;
        this.resources = context.getResources();
    }

    public final int getColor(int i) {
        Context context = this.context;
        return ContextCompat.getColor(context, i);
    }

    /**
     * getDimensionPixelSize rounds to whole pixels. A nonzero dimension never rounds down to 0.
     */
    public final int getDimen(int i) {
        return this.resources.getDimensionPixelSize(i);
    }

    public final Drawable getDrawable(int i) {
        Context context = this.context;
        return ContextCompat.getDrawable(context, i);
    }

    public final int getAccentColor() {
        TypedValue typedValue = new TypedValue();
        // Reads colorAccent from the context's theme. The array is recycled right after reading.
        TypedArray obtainStyledAttributes = this.context.obtainStyledAttributes(typedValue.data, new int[]{R.attr.colorAccent});
        // Returns 0 when the theme does not define colorAccent.
        int color = obtainStyledAttributes.getColor(0, 0);
        obtainStyledAttributes.recycle();
        return color;
    }
}
