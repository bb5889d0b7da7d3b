package app.listeners3;

import android.view.View;

import ir.welrovik.app.android.boster.play.R;
import ir.welrovik.app.android.boster.play.views.activities.MainActivity;
import ir.welrovik.app.android.boster.play.views.activities.social.PostDetailsActivity;

/**
 * Ad callbacks. Both e and f clear MainActivity.pendingAd before showing and restoring the post's
 * own player.
 */
public final class AdPlayerCallback extends k6.b_2
{
    public final PostDetailsActivity activity;

    public AdPlayerCallback(PostDetailsActivity activity)
    {
        this.activity = activity;
    }

    /**
     * Left empty on purpose. The player stays hidden until e or f.
     */
    @Override
    public void g()
    {

    }

    @Override
    public void e()
    {
        v5.a_2 previousAd = MainActivity.pendingAd;
        MainActivity.pendingAd = null;
        activity.findCachedViewById(R.id.layoutPlayer).setVisibility(View.VISIBLE);
        activity.restorePlayer();
    }

    @Override
    public void f()
    {
        MainActivity.pendingAd = null;
        activity.findCachedViewById(R.id.layoutPlayer).setVisibility(View.VISIBLE);
        activity.restorePlayer();
    }
}
