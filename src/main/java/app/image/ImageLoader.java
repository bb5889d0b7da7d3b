/*
 * Callbacks that report whether an image load into a view succeeded or failed. One pair covers a
 * plain ImageView with a single size, and the other covers a zoomable ImageViewTouch with a width
 * and a height. Each callback also receives the Context and the source Uri.
 */
package app.image;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

import it.sephiroth.android.library.imagezoom.ImageViewTouch;

public interface ImageLoader {
    void onImageFailed(Context context, int size, Drawable drawable, ImageView imageView, Uri uri);

    void onImageLoaded(Context context, int size, Drawable drawable, ImageView imageView, Uri uri);

    void onZoomImageFailed(Context context, int width, int height, ImageViewTouch imageViewTouch, Uri uri);

    void onZoomImageLoaded(Context context, int width, int height, ImageViewTouch imageViewTouch, Uri uri);
}
