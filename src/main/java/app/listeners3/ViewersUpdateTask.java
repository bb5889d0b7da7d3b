/*
 * Runs on the UI thread to replace the activity's viewer collection with the full member set from
 * the presence channel and show the resulting count.
 */
package app.listeners3;

import android.widget.TextView;

import ir.welrovik.app.android.boster.play.R;
import ir.welrovik.app.android.boster.play.views.activities.social.LiveCameraPublishActivity;

import java.util.LinkedHashSet;
import java.util.Set;
import kotlin.jvm.internal.Intrinsics;

public final class ViewersUpdateTask implements Runnable {
    public final LiveCameraPublishActivity activity;
    public final Set users;

    public ViewersUpdateTask(LiveCameraPublishActivity activity, LinkedHashSet users) {
        this.activity = activity;
        this.users = users;
    }

    @Override
    public final void run() {
        Set users = this.users;

        Intrinsics.checkNotNullParameter(this.activity, "this$0");
        Intrinsics.checkNotNullParameter(users, "$users");
        LiveCameraPublishActivity activity = this.activity;
        // Clearing first makes this a full replacement, so viewers added earlier but missing from
        // the set are dropped: with 3 held and a set of 5, the label shows 5.
        activity.chatEvents.clear();
        activity.chatEvents.addAll(users);
        ((TextView) activity.findCachedViewById(R.id.tvViewCount)).setText(String.valueOf(this.activity.chatEvents.size()));
    }
}
