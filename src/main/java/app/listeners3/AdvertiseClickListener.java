/*
 * Click handler that opens an advertisement's URL through AppUtils.openLink, using the
 * post-details activity as the context; both objects are fixed at construction, so each click
 * opens the same link.
 */
package app.listeners3;

import android.view.View;

import ir.welrovik.app.android.boster.play.models.Advertise;
import ir.welrovik.app.android.boster.play.views.activities.social.PostDetailsActivity;

import app.imageloader.AppUtils;
import kotlin.jvm.internal.Intrinsics;

public final class AdvertiseClickListener implements View.OnClickListener {
    public final PostDetailsActivity activity;
    public final Advertise advertise;

    public AdvertiseClickListener(PostDetailsActivity activity, Advertise advertise) {
        this.activity = activity;
        this.advertise = advertise;
    }

    @Override
    public final void onClick(View view) {
        int i = PostDetailsActivity.STABLE;

        // A null activity or advertise throws here, before openLink is reached.
        Intrinsics.checkNotNullParameter(this.activity, "this$0");
        Intrinsics.checkNotNullParameter(this.advertise, "$advertise");
        AppUtils.openLink(this.activity, this.advertise.getUrl());
    }
}
