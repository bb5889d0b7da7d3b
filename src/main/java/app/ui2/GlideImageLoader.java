/*
 * Image loader for chatkit message views. It hands each url to Glide, using the ChatFragment's
 * context. Glide fetches the image asynchronously and sets it on the ImageView it is given.
 */
package app.ui2;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import kotlin.jvm.internal.Intrinsics;

public final class GlideImageLoader implements com.stfalcon.chatkit.commons.ImageLoader {

    public final ChatFragment fragment;

    public GlideImageLoader(ChatFragment chatFragment) {
        this.fragment = chatFragment;
    }

    @Override
    public final void loadImage(ImageView imageView, String url, Object payload) {
        ChatFragment chatFragment = this.fragment;
        int classInit = ChatFragment.DEFAULT_INDEX;
        Intrinsics.checkNotNullParameter(chatFragment, "this$0");
        // requireContext throws IllegalStateException if the fragment is detached when a row asks
        // for an image.
        Context context = chatFragment.requireContext();
        com.bumptech.glide.RequestBuilder<Drawable> request = com.bumptech.glide.Glide.with(context).load(url);
        // A null ImageView fails here with a Kotlin NullPointerException, before Glide is reached.
        Intrinsics.checkNotNull(imageView);
        request.into(imageView);
    }
}
