// Stand-in for com.stfalcon.chatkit.commons.ImageLoader (ChatKit, not served here): the app's image loading
// for avatars and image messages.
package com.stfalcon.chatkit.commons;

import android.widget.ImageView;

public interface ImageLoader {
    void loadImage(ImageView imageView, String url, Object payload);
}
