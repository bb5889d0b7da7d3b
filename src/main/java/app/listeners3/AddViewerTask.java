package app.listeners3;

import android.widget.TextView;

import ir.welrovik.app.android.boster.play.R;
import ir.welrovik.app.android.boster.play.views.activities.social.LiveCameraPublishActivity;

/**
 * Adds one viewer to chatEvents and refreshes the count text from the collection size after the
 * add.
 */
public final class AddViewerTask implements Runnable {
    public final LiveCameraPublishActivity activity;
    public final ra.h_2 user;

    public AddViewerTask(LiveCameraPublishActivity activity, ra.h_2 user) {
        this.activity = activity;
        this.user = user;
    }

    @Override
    public final void run() {
        ra.h_2 user = this.user;

        nd.d_2.e(this.activity, "this$0");
        nd.d_2.e(user, "$user");
        // Nothing checks whether the viewer is already present.
        this.activity.chatEvents.add(user);
        ((TextView) this.activity.findCachedViewById(R.id.tvViewCount)).setText(String.valueOf(this.activity.chatEvents.size()));
    }
}
