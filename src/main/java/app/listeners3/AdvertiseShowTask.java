/*
 * Runnable that passes a captured advertisement to the post-details activity's showAdvertise when
 * run, so the display can be posted to run later or on another thread.
 */
package app.listeners3;

import ir.welrovik.app.android.boster.play.models.Advertise;
import ir.welrovik.app.android.boster.play.views.activities.social.PostDetailsActivity;
import kotlin.jvm.internal.Intrinsics;

public final class AdvertiseShowTask implements Runnable {
    public final PostDetailsActivity activity;
    public final Advertise advertise;

    public AdvertiseShowTask(PostDetailsActivity activity, Advertise advertise) {
        this.activity = activity;
        this.advertise = advertise;
    }

    @Override
    public final void run() {
        Advertise advertise = this.advertise;

        int i = PostDetailsActivity.STABLE;

        // Throws if either captured reference is null, so showAdvertise is never called with a
        // null advertise.
        Intrinsics.checkNotNullParameter(this.activity, "this$0");
        Intrinsics.checkNotNullParameter(advertise, "$advertise");
        this.activity.showAdvertise(advertise);
    }
}
