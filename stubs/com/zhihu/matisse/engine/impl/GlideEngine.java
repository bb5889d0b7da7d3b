// Stand-in for com.zhihu.matisse.engine.impl.GlideEngine (Matisse, not served here): the Glide-backed
// ImageEngine a screen hands to the picker settings.
package com.zhihu.matisse.engine.impl;

import android.content.Context;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.request.RequestOptions;
import com.zhihu.matisse.engine.ImageEngine;

public class GlideEngine implements ImageEngine {

    @Override
    public void loadImage(Context context, int resizeX, int resizeY, ImageView imageView, Uri uri) {
        Glide.with(context).load(uri).apply(options(resizeX, resizeY)).into(imageView);
    }

    @Override
    public void loadGifImage(Context context, int resizeX, int resizeY, ImageView imageView, Uri uri) {
        Glide.with(context).asGif().load(uri).apply(options(resizeX, resizeY)).into(imageView);
    }

    private static RequestOptions options(int resizeX, int resizeY) {
        return new RequestOptions().override(resizeX, resizeY).priority(Priority.HIGH).fitCenter();
    }
}
