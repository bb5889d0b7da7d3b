/*
 * Runs on the UI thread when a live viewer leaves: if chatEvents holds the user, the user is
 * removed and the view-count text set to the new size.
 */
package app.listeners3;

import android.widget.TextView;

import ir.welrovik.app.android.boster.play.R;
import ir.welrovik.app.android.boster.play.views.activities.social.LiveCameraPublishActivity;
import kotlin.jvm.internal.Intrinsics;
import com.pusher.client.channel.User;

public final class RemoveViewerTask implements Runnable {
    public final LiveCameraPublishActivity activity;
    public final User user;

    public RemoveViewerTask(LiveCameraPublishActivity activity, User user) {
        this.activity = activity;
        this.user = user;
    }

    @Override
    public final void run() {
        User user = this.user;

        Intrinsics.checkNotNullParameter(this.activity, "this$0");
        Intrinsics.checkNotNullParameter(user, "$user");
        // A user not in chatEvents is ignored entirely, so the label is rewritten only when the
        // collection actually changed.
        if (this.activity.chatEvents.contains(user)) {
            this.activity.chatEvents.remove(user);
            ((TextView) this.activity.findCachedViewById(R.id.tvViewCount)).setText(String.valueOf(this.activity.chatEvents.size()));
        }
    }
}
