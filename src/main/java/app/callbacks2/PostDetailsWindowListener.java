/*
 * Switches PostDetailsActivity's window in and out of fullscreen when the fullscreen dialog asks.
 * It sets or clears two window flags and the decor view's system UI visibility. The target is
 * typed as ThemedActivity but must be a PostDetailsActivity, or the cast throws.
 */
package app.callbacks2;

import android.view.WindowManager;

import app.listeners.ThemedActivity;
import app.widgets.FullscreenDialog;

import ir.welrovik.app.android.boster.play.views.activities.social.PostDetailsActivity;

import kotlin.jvm.internal.Intrinsics;

public final class PostDetailsWindowListener implements FullscreenDialog.OnFullscreenListener {
    public final ThemedActivity target;

    public PostDetailsWindowListener(ThemedActivity target) {
        this.target = target;
    }

    @Override // app.widgets.FullscreenDialog.OnFullscreenListener
    public final void setFullscreen(boolean on) {
        PostDetailsActivity postDetailsActivity = (PostDetailsActivity) this.target;
        int defaultValue = PostDetailsActivity.STABLE;
        Intrinsics.checkNotNullParameter(postDetailsActivity, "this$0");
        // 0x400 = FLAG_FULLSCREEN, 0x80 = FLAG_KEEP_SCREEN_ON
        if (on) {
            WindowManager.LayoutParams attributes = postDetailsActivity.getWindow().getAttributes();
            // Flags are OR-ed in and later masked out, so other window flags survive. For example,
            // flags of 0x100 become 0x580 when on and 0x100 again when off. setAttributes hands
            // the changed params back to the window so the change applies.
            attributes.flags = attributes.flags | 0x400 | 0x80;
            postDetailsActivity.getWindow().setAttributes(attributes);
            postDetailsActivity.getWindow().getDecorView().setSystemUiVisibility(1);
        } else {
            WindowManager.LayoutParams attributes = postDetailsActivity.getWindow().getAttributes();
            attributes.flags = attributes.flags & ~0x400 & ~0x80;
            postDetailsActivity.getWindow().setAttributes(attributes);
            postDetailsActivity.getWindow().getDecorView().setSystemUiVisibility(0);
        }
    }
}
