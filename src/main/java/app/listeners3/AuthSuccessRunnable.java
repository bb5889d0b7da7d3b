/*
 * Shows a short "Auth success" toast on the live camera publishing activity when run. It holds
 * only the activity it was built with, and it must run where toasts may be shown.
 */
package app.listeners3;

import android.widget.Toast;

import ir.welrovik.app.android.boster.play.views.activities.social.LiveCameraPublishActivity;
import kotlin.jvm.internal.Intrinsics;

public final class AuthSuccessRunnable implements Runnable {

    public final LiveCameraPublishActivity activity;


    @Override
    public final void run() {
        LiveCameraPublishActivity this$0 = activity;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Toast.makeText(this$0, "Auth success",
                Toast.LENGTH_SHORT).show();
    }

    public AuthSuccessRunnable(LiveCameraPublishActivity liveCameraPublishActivity) {
        this.activity = liveCameraPublishActivity;
    }
}
