/*
 * Runnable that switches the video-adding screen's loading overlay message to the
 * compressing-video text; VideoUploadListener3.onCancel posts it to the UI thread.
 */
package app.listeners3;

import ir.welrovik.app.android.boster.play.R;
import ir.welrovik.app.android.boster.play.views.activities.social.AddVideoFromPhoneActivity;

import app.widgets.LoadingOverlay;
import kotlin.jvm.internal.Intrinsics;

public final class ProgressCompressingTask implements Runnable {
    public final AddVideoFromPhoneActivity activity;

    public ProgressCompressingTask(AddVideoFromPhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        Intrinsics.checkNotNullParameter(this.activity, "this$0");
        LoadingOverlay loadingOverlay = this.activity.progressView;
        // Does nothing when progressView is null, so posting it before the overlay exists has no
        // effect.
        if (loadingOverlay != null) {
            loadingOverlay.setMessage(R.string.compressing_video);
        }
    }
}
