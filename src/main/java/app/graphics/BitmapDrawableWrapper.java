/*
 * Draws one bitmap as an Android Drawable at the canvas origin, without scaling, through a single
 * Paint that has dithering and bitmap filtering turned on. Intrinsic and minimum sizes are taken
 * from the bitmap once, in the constructor, so assigning a new bitmap to the public field later
 * leaves the reported size unchanged. Alpha and colour filter changes go straight to that paint.
 */
package app.graphics;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;

public final class BitmapDrawableWrapper extends Drawable {

    public Bitmap bitmap;
    public int intrinsicWidth;
    public int intrinsicHeight;
    public Paint paint;

    @Override
    public final void draw(Canvas canvas) {

        // A null or recycled bitmap is skipped, so the drawable draws nothing, because drawing a
        // recycled bitmap throws.
        if ((this.bitmap) != null && !bitmap.isRecycled()) {
            canvas.drawBitmap(this.bitmap, 0.0F, 0.0F, paint);
        }
    }

    @Override
    public final void setAlpha(int alpha) {
        this.paint.setAlpha(alpha);
    }

    @Override
    public final void setColorFilter(ColorFilter colorFilter) {
        this.paint.setColorFilter(colorFilter);
    }

    @Override
    public final int getOpacity() {
        // The opacity is a fixed constant that ignores the bitmap's pixels and any alpha set on
        // the paint.
        return -3;
    }

    @Override
    public final int getIntrinsicWidth() {
        return intrinsicWidth;
    }

    @Override
    public final int getIntrinsicHeight() {
        return intrinsicHeight;
    }

    @Override
    public final int getMinimumWidth() {
        return intrinsicWidth;
    }

    @Override
    public final int getMinimumHeight() {
        return intrinsicHeight;
    }

    public BitmapDrawableWrapper(final Bitmap bitmap) {
        this.bitmap = bitmap;
        int width = 0;
        // A null bitmap gives a 0 by 0 drawable instead of failing.
        width = (bitmap != null) ? bitmap.getWidth() : 0;
        this.intrinsicWidth = width;
        int height = 0;
        height = (bitmap != null) ? bitmap.getHeight() : 0;
        this.intrinsicHeight = height;
        this.paint = new Paint();
        this.paint.setDither(true);
        this.paint.setFilterBitmap(true);
    }
}
