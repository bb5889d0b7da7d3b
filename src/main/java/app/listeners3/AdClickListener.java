/*
 * Makes a tap on the advertisement area of the post details screen forward a click to the ad
 * player's texture container and then open the advertise bound to this listener.
 */
package app.listeners3;

import android.view.View;

import ir.welrovik.app.android.boster.play.R;
import ir.welrovik.app.android.boster.play.models.Advertise;
import ir.welrovik.app.android.boster.play.views.activities.social.PostDetailsActivity;
import ir.welrovik.app.android.boster.play.views.customs.CustomPlayer;

import kotlin.jvm.internal.Intrinsics;

/**
 * Holds one activity and one advertise, and pairs them for every click this instance receives.
 */
public final class AdClickListener implements View.OnClickListener {
    public final PostDetailsActivity activity;
    public final Advertise advertise;

    public AdClickListener(PostDetailsActivity postDetailsActivity, Advertise advertise) {
        this.activity = postDetailsActivity;
        this.advertise = advertise;
    }

    @Override
    public final void onClick(View view) {
        PostDetailsActivity postDetailsActivity = this.activity;
        Advertise advertise = this.advertise;
        // Fails fast if either captured field is null, before any view lookup is done.
        Intrinsics.checkNotNullParameter(postDetailsActivity, "this$0");
        Intrinsics.checkNotNullParameter(advertise, "$advertise");
        ((CustomPlayer) postDetailsActivity.findCachedViewById(R.id.playerAd)).textureViewContainer.performClick();
        // Runs after the forwarded player click, so the player reacts to the tap before the
        // advertise is opened.
        postDetailsActivity.openAdvertise(advertise);
    }
}
