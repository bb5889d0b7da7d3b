package app.listeners3;

import android.widget.TextView;

import ir.welrovik.app.android.boster.play.R;
import ir.welrovik.app.android.boster.play.views.activities.social.LiveCameraPublishActivity;

/**
 * Removes one viewer and refreshes the count.
 */
public final class RemoveViewerTask implements Runnable {
    public final LiveCameraPublishActivity activity;
    public final ra.h_2 user;

    public RemoveViewerTask(LiveCameraPublishActivity activity, ra.h_2 user) {
        this.activity = activity;
        this.user = user;
    }

    @Override
    public final void run() {
        ra.h_2 user = this.user;

        nd.d_2.e(this.activity, "this$0");
        nd.d_2.e(user, "$user");
        // The count text is updated only when the viewer was present. An unknown viewer leaves
        // both the collection and the text unchanged.
        if (this.activity.chatEvents.contains(user)) {
            this.activity.chatEvents.remove(user);
            ((TextView) this.activity.findCachedViewById(R.id.tvViewCount)).setText(String.valueOf(this.activity.chatEvents.size()));
        }
    }
}
