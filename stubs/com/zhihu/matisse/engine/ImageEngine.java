// Stand-in for com.zhihu.matisse.engine.ImageEngine (Matisse, not served here): what loads Matisse's
// pictures. The stand-in picker has no album grid, so only the full-size loads that the preview page
// (preview.PreviewFragment) calls are here.
package com.zhihu.matisse.engine;

import android.content.Context;
import android.net.Uri;
import android.widget.ImageView;

public interface ImageEngine {

    /** Loads a still picture into imageView, scaled to fit within resizeX x resizeY pixels. */
    void loadImage(Context context, int resizeX, int resizeY, ImageView imageView, Uri uri);

    /** Loads a GIF into imageView, animated, scaled to fit within resizeX x resizeY pixels. */
    void loadGifImage(Context context, int resizeX, int resizeY, ImageView imageView, Uri uri);
}
