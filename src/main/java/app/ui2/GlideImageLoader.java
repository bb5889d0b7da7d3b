package app.ui2;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import nd.d_2;

/**
 * Glide-backed image loader; it keeps the ChatFragment only to obtain a Context.
 */
public final class GlideImageLoader implements ya.a_2 {

    public final ChatFragment fragment;

    public GlideImageLoader(ChatFragment chatFragment) {
        this.fragment = chatFragment;
    }

    @Override
    public final void a(ImageView imageView, String url) {
        ChatFragment chatFragment = this.fragment;
        int classInit = ChatFragment.DEFAULT_INDEX;
        d_2.e(chatFragment, "this$0");
        Context context = chatFragment.e0();
        // The url is passed on with no null or empty check here.
        com.bumptech.glide.g_2<Drawable> request = com.bumptech.glide.b_2.c(context).f(context).l(url);
        d_2.c(imageView);
        request.F(imageView);
    }
}
