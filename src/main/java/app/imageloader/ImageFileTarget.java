/*
 * Glide target that shows a loaded image as a circle in an ImageView and, when a file is given,
 * also saves it as a JPEG. Glide asks getSize for the dimensions and delivers the result to
 * onResourceReady. That method turns the drawable into a bitmap, wraps it in a circular
 * RoundedBitmapDrawable for display, then writes the same bitmap to the file. The remaining
 * lifecycle and placeholder callbacks do nothing.
 */
package app.imageloader;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import kotlin.jvm.internal.Intrinsics;

import com.bumptech.glide.request.target.Target;

public final class ImageFileTarget implements Target<Drawable> {
    public final Context context;
    public final ImageView imageView;
    /**
     * Destination for the saved JPEG; null means display only.
     */
    public final File file;

    @Override
    public final com.bumptech.glide.request.Request getRequest() {
        return null;
    }

    @Override
    public final void getSize(com.bumptech.glide.request.target.SizeReadyCallback cb) {
        Intrinsics.checkNotNullParameter(cb, "cb");
        // Reports a fixed size of 400 by 400 pixels, which Glide uses as the target dimensions for
        // the load.
        cb.onSizeReady(400, 400);
    }

    @Override
    public final void onDestroy() {
    }

    @Override
    public final void onLoadStarted(Drawable drawable) {
    }

    @Override
    public final void onLoadFailed(Drawable drawable) {
    }

    @Override
    public final void onLoadCleared(Drawable drawable) {
    }

    @Override
    public final void onStart() {
    }

    @Override
    public final void onStop() {
    }

    @Override
    public final void removeCallback(com.bumptech.glide.request.target.SizeReadyCallback cb) {
        Intrinsics.checkNotNullParameter(cb, "cb");
    }

    @Override
    public final void setRequest(com.bumptech.glide.request.Request request) {
    }

    public ImageFileTarget(Context context, ImageView imageView, File file) {
        this.context = context;
        this.imageView = imageView;
        this.file = file;
    }

    @Override
    public final void onResourceReady(Drawable resource, com.bumptech.glide.request.transition.Transition<? super Drawable> transition) {
        Drawable drawable = (Drawable) resource;
        Bitmap bitmap;
        // A BitmapDrawable that holds a bitmap is used as it is. Any other drawable is drawn onto
        // a new ARGB_8888 bitmap of its intrinsic size.
        if (drawable instanceof BitmapDrawable) {
            BitmapDrawable bitmapDrawable = (BitmapDrawable) drawable;
            if (bitmapDrawable.getBitmap() == null) {
                // Drawables without an intrinsic size report zero or negative values, so a 1 by 1
                // bitmap is used. For example, a drawable reporting -1 by -1 becomes a single
                // pixel.
                if (drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0) {
                    bitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
                } else {
                    bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
                }
                Intrinsics.checkNotNull(bitmap);
                Canvas canvas = new Canvas(bitmap);
                // Bounds are set to the canvas size so the drawable fills the new bitmap rather
                // than drawing at its old bounds.
                drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
                drawable.draw(canvas);
            } else {
                bitmap = bitmapDrawable.getBitmap();
                Intrinsics.checkNotNullExpressionValue(bitmap, "drawable.bitmap");
            }
        } else {
            if (drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0) {
                bitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
            } else {
                bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
            }
            Intrinsics.checkNotNull(bitmap);
            Canvas canvas2 = new Canvas(bitmap);
            drawable.setBounds(0, 0, canvas2.getWidth(), canvas2.getHeight());
            drawable.draw(canvas2);
        }
        androidx.core.graphics.drawable.RoundedBitmapDrawable rounded = androidx.core.graphics.drawable.RoundedBitmapDrawableFactory.create(this.context.getResources(), bitmap);
        // setCircular clips to a circle whose diameter is the smaller side of the bitmap.
        rounded.setCircular(true);
        this.imageView.setImageDrawable(rounded);
        if (this.file != null) {
            try (FileOutputStream fileOutputStream = new FileOutputStream(this.file)) {
                // Quality is 70 on the 0 to 100 scale. try-with-resources closes the stream even
                // when writing fails, and an IOException is only printed, leaving the displayed
                // image in place.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 70, fileOutputStream);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
