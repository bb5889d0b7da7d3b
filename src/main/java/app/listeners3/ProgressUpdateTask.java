/*
 * Runnable that shows a progress value from the upload callback on the video-adding screen's
 * loading overlay, skipping the update when no overlay exists.
 */
package app.listeners3;

import ir.welrovik.app.android.boster.play.views.activities.social.AddVideoFromPhoneActivity;

import app.widgets.LoadingOverlay;
import kotlin.jvm.internal.Intrinsics;

public final class ProgressUpdateTask implements Runnable {
    public final AddVideoFromPhoneActivity activity;
    public final float progress;

    public ProgressUpdateTask(AddVideoFromPhoneActivity activity, float progress) {
        this.activity = activity;
        this.progress = progress;
    }

    @Override
    public final void run() {
        float f = this.progress;
        Intrinsics.checkNotNullParameter(this.activity, "this$0");
        LoadingOverlay loadingOverlay = this.activity.progressView;
        if (loadingOverlay != null) {
            // The float is truncated toward zero, not rounded: 42.9 shows as 42 and 99.99 as 99.
            loadingOverlay.setProgress((int) f);
        }
    }
}
