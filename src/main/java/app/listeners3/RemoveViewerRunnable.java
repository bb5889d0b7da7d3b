package app.listeners3;

import android.widget.TextView;

import ir.welrovik.app.android.boster.play.R;
import ir.welrovik.app.android.boster.play.views.activities.social.LiveDetailsActivity;

import kotlin.jvm.internal.Intrinsics;

/**
 * Removes one viewer. It touches a view, so it must run on the UI thread.
 */
public final class RemoveViewerRunnable implements Runnable
{
    public final LiveDetailsActivity activity;

    public final ra.h_2 user;

    public RemoveViewerRunnable(LiveDetailsActivity activity, ra.h_2 user)
    {
        this.activity = activity;
        this.user = user;
    }

    @Override
    public final void run()
    {
        final LiveDetailsActivity p = activity;
        final ra.h_2 usr = user;
        Intrinsics.checkNotNullParameter(p, "this$0");
        Intrinsics.checkNotNullParameter(usr, "$user");
        // Matching uses equals(). When the user is not in items, the label is left unchanged.
        if (p.items.contains(usr))
        {
            p.items.remove(usr);
            ((TextView) p.findCachedViewById(R.id.tvViewCount)).setText(String.valueOf(p.items.size()));
        }
    }
}
