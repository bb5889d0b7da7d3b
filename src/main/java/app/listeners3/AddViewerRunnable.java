/*
 * Applied on the live screen when a viewer joins. It adds the user to the activity's items
 * collection and shows the collection's new size in tvViewCount.
 */
package app.listeners3;

import android.widget.TextView;

import ir.welrovik.app.android.boster.play.R;
import ir.welrovik.app.android.boster.play.views.activities.social.LiveDetailsActivity;

import kotlin.jvm.internal.Intrinsics;
import com.pusher.client.channel.User;

public final class AddViewerRunnable implements Runnable
{
    public final LiveDetailsActivity activity;

    public final User user;

    public AddViewerRunnable(LiveDetailsActivity activity, User user)
    {
        this.activity = activity;
        this.user = user;
    }

    @Override
    public final void run()
    {
        LiveDetailsActivity p = activity;
        final User usr = user;
        // Both captured values are null-checked before anything changes, so a null throws without
        // touching items.
        Intrinsics.checkNotNullParameter(p, "this$0");
        Intrinsics.checkNotNullParameter(usr, "$user");
        // The count shown is always items.size() after the add, not a separate counter.
        p.items.add(usr);
        ((TextView) p.findCachedViewById(R.id.tvViewCount)).setText(String.valueOf(p.items.size()));
    }
}
