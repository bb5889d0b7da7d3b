/*
 * Pushes one upload progress value into AddVideoFromPhoneActivity's loading overlay on the UI
 * thread.
 */
package app.listeners3;

import app.widgets.LoadingOverlay;
import ir.welrovik.app.android.boster.play.views.activities.social.AddVideoFromPhoneActivity;

import kotlin.jvm.internal.Intrinsics;

public final class UploadProgressRunnable implements Runnable {
    public final AddVideoFromPhoneActivity activity;
    /**
     * The value comes from UploadCallback.onProgress through VideoUploadListener2.
     */
    public final float progress;

    public UploadProgressRunnable(AddVideoFromPhoneActivity activity, float progress) {
        this.activity = activity;
        this.progress = progress;
    }

    @Override
    public final void run() {
        AddVideoFromPhoneActivity activity = this.activity;
        float progress = this.progress;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        LoadingOverlay loadingOverlay = activity.loadingDialog;
        if (loadingOverlay != null) {
            // The float is cast to int, which drops the fraction, so 42.9 shows as 42; without an
            // overlay the update is dropped.
            loadingOverlay.setProgress((int) progress);
        }
    }
}
