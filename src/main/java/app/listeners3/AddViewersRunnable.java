/*
 * Bulk version of the viewer add for the live screen. It appends every user in the given set to
 * the activity's items and writes the new size into tvViewCount.
 */
package app.listeners3;

import android.widget.TextView;

import ir.welrovik.app.android.boster.play.R;
import ir.welrovik.app.android.boster.play.views.activities.social.LiveDetailsActivity;

import java.util.LinkedHashSet;
import java.util.Set;

import kotlin.jvm.internal.Intrinsics;

public final class AddViewersRunnable implements Runnable
{
    public final LiveDetailsActivity activity;

    public final Set users;

    /**
     * The set is a LinkedHashSet, so addAll walks the users in their insertion order.
     */
    public AddViewersRunnable(LiveDetailsActivity activity, LinkedHashSet users)
    {
        this.activity = activity;
        this.users = users;
    }

    @Override
    public final void run()
    {
        final LiveDetailsActivity p = activity;
        final Set usrlst = users;
        Intrinsics.checkNotNullParameter(p, "this$0");
        Intrinsics.checkNotNullParameter(usrlst, "$users");
        // An empty set leaves items unchanged, but the count text is still rewritten with the same
        // size.
        p.items.addAll(usrlst);
        ((TextView) p.findCachedViewById(R.id.tvViewCount)).setText(String.valueOf(p.items.size()));
    }
}
