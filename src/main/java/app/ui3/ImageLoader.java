package app.ui3;

import android.widget.ImageView;

/**
 * Callback that shows the image at url in the given view.
 */
public interface ImageLoader extends com.stfalcon.chatkit.commons.ImageLoader {
    void load(ImageView imageView, String url);

    /** ChatKit's adapters load avatars through this; the payload is not used. */
    @Override
    default void loadImage(ImageView imageView, String url, Object payload) {
        load(imageView, url);
    }
}
