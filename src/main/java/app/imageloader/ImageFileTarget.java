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

import nd.d_2;

import w3.h_2;

/**
 * Glide target that shows the loaded drawable in the image view with g set from m and l. When a
 * file is given, it also writes the bitmap to that file as JPEG.
 */
public final class ImageFileTarget implements h_2<Drawable> {
    public final Context context;
    public final ImageView imageView;
    public final File file;

    @Override
    public final v3.b_2 g() {
        return null;
    }

    @Override
    public final void e(w3.g_2 cb) {
        d_2.e(cb, "cb");
        // Always asks for a fixed 400 by 400 size, whatever the view's dimensions.
        cb.a(400, 400);
    }

    @Override
    public final void onDestroy() {
    }

    @Override
    public final void d(Drawable drawable) {
    }

    @Override
    public final void f(Drawable drawable) {
    }

    @Override
    public final void h(Drawable drawable) {
    }

    @Override
    public final void m() {
    }

    @Override
    public final void w() {
    }

    @Override
    public final void b(w3.g_2 cb) {
        d_2.e(cb, "cb");
    }

    @Override
    public final void a(v3.g_2 request) {
    }

    public ImageFileTarget(Context context, ImageView imageView, File file) {
        this.context = context;
        this.imageView = imageView;
        this.file = file;
    }

    @Override
    public final void c(Object resource) {
        Drawable drawable = (Drawable) resource;
        Bitmap bitmap;
        // A drawable without a bitmap is drawn onto a new ARGB bitmap at its intrinsic size. A
        // width or height of zero or less falls back to 1 by 1, because createBitmap needs
        // positive sizes.
        if (drawable instanceof BitmapDrawable) {
            BitmapDrawable bitmapDrawable = (BitmapDrawable) drawable;
            if (bitmapDrawable.getBitmap() == null) {
                if (drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0) {
                    bitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
                } else {
                    bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
                }
                d_2.c(bitmap);
                Canvas canvas = new Canvas(bitmap);
                drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
                drawable.draw(canvas);
            } else {
                bitmap = bitmapDrawable.getBitmap();
                d_2.d(bitmap, "drawable.bitmap");
            }
        } else {
            if (drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0) {
                bitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
            } else {
                bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
            }
            d_2.c(bitmap);
            Canvas canvas2 = new Canvas(bitmap);
            drawable.setBounds(0, 0, canvas2.getWidth(), canvas2.getHeight());
            drawable.draw(canvas2);
        }
        f0.h_2 rounded = new f0.h_2(this.context.getResources(), bitmap);
        rounded.k = true;
        rounded.j = true;
        // Half the smaller of m and l; for example, 300 and 200 give 100.
        rounded.g = Math.min(rounded.m, rounded.l) / 2;
        rounded.d.setShader(rounded.e);
        rounded.invalidateSelf();
        this.imageView.setImageDrawable(rounded);
        if (this.file != null) {
            try {
                FileOutputStream fileOutputStream = new FileOutputStream(this.file);
                // Writes the plain bitmap at quality 70 of 100, not the drawable shown in the
                // view. An IOException is only printed, and the image stays displayed.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 70, fileOutputStream);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
