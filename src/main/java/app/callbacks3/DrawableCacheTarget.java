/*
 * Receives a Glide-loaded Drawable, renders it into a bitmap, writes that bitmap as a JPEG into
 * the app cache and hands the file to an AddProductActivity. The file is appended to the
 * activity's imageFiles list, and the rcImages RecyclerView adapter is told to refresh so that the
 * new image shows. Any exception from drawing or file I/O is rethrown unchecked out of
 * onResourceReady.
 */
package app.callbacks3;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

import androidx.recyclerview.widget.RecyclerView;

import ir.welrovik.app.android.boster.play.R;
import ir.welrovik.app.android.boster.play.views.activities.shop.AddProductActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;
import kotlin.text.StringsKt;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

public final class DrawableCacheTarget extends SimpleTarget<Drawable> {
    public final AddProductActivity activity;
    public final String path;

    public DrawableCacheTarget(AddProductActivity activity, String path) {
        this.activity = activity;
        this.path = path;
    }

    @Override
    public final void onResourceReady(Drawable obj, Transition<? super Drawable> transition) {
        try {
            File file;
            Drawable drawable = (Drawable) obj;
            activity.getClass();
            int intrinsicWidth = drawable.getIntrinsicWidth();
            // Drawables such as plain colors report an intrinsic size of -1. Clamping each side to
            // at least 1 keeps Bitmap.createBitmap from rejecting a zero or negative size.
            if (intrinsicWidth <= 0) {
                intrinsicWidth = 1;
            }
            int intrinsicHeight = drawable.getIntrinsicHeight();
            Bitmap createBitmap = Bitmap.createBitmap(intrinsicWidth, intrinsicHeight > 0 ? intrinsicHeight : 1, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(createBitmap);
            // The bounds match the bitmap so that the drawable fills it exactly; the fallback size
            // yields a one-pixel image.
            drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
            drawable.draw(canvas);
            String str = path;
            // the cached file is named after the last path segment of the image
            List list = StringsKt.split(str, new String[]{"/"}, false, 0);
            // For example, "photos/x.jpg" gives "x.jpg". A path with no slash comes back whole as
            // the single element.
            String str2 = (String) list.get(list.size() - 1);
            // Each source path gets its own subdirectory, keyed by the hash of the path, so
            // images from different folders with the same last segment keep separate files.
            File dir = new File(activity.getCacheDir(), Integer.toHexString(str.hashCode()));
            dir.mkdirs();
            file = new File(dir, str2);
            // createNewFile does nothing when the file already exists, and the stream below
            // truncates it, so a repeated path overwrites the earlier JPEG.
            file.createNewFile();
            FileOutputStream fileOutputStream = new FileOutputStream(file);
            try {
                // JPEG at quality 100 keeps the most detail, but the format stores no alpha
                // channel.
                createBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
                fileOutputStream.flush();
            } finally {
                fileOutputStream.close();
            }
            activity.imageFiles.add(file);
            RecyclerView.Adapter adapter = ((RecyclerView) activity.findCachedViewById(R.id.rcImages)).getAdapter();
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
