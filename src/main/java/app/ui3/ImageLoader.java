package app.ui3;

import android.widget.ImageView;

/**
 * Callback that shows the image at url in the given view.
 */
public interface ImageLoader {
    void load(ImageView imageView, String url);
}
