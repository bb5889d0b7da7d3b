/*
 * Runs on the UI thread to record a newly joined live viewer: it adds the user to the activity's
 * chatEvents collection and then shows that collection's size in the view-count text.
 */
package app.listeners3;

import android.widget.TextView;

import ir.welrovik.app.android.boster.play.R;
import ir.welrovik.app.android.boster.play.views.activities.social.LiveCameraPublishActivity;
import kotlin.jvm.internal.Intrinsics;
import com.pusher.client.channel.User;

public final class AddViewerTask implements Runnable {
    public final LiveCameraPublishActivity activity;
    public final User user;

    public AddViewerTask(LiveCameraPublishActivity activity, User user) {
        this.activity = activity;
        this.user = user;
    }

    @Override
    public final void run() {
        User user = this.user;

        // Both captured references are checked first, so a null activity or user throws before
        // chatEvents is touched.
        Intrinsics.checkNotNullParameter(this.activity, "this$0");
        Intrinsics.checkNotNullParameter(user, "$user");
        // The count shown is read from chatEvents after the add, so it reflects what the
        // collection actually holds rather than a separate counter.
        this.activity.chatEvents.add(user);
        ((TextView) this.activity.findCachedViewById(R.id.tvViewCount)).setText(String.valueOf(this.activity.chatEvents.size()));
    }
}
