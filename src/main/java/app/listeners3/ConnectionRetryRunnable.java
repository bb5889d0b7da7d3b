package app.listeners3;

import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.pedro.rtplibrary.base.Camera1Base;

import ir.welrovik.app.android.boster.play.R;
import ir.welrovik.app.android.boster.play.views.activities.social.LiveCameraPublishActivity;
import kotlin.jvm.internal.Intrinsics;

/**
 * Reacts to a dropped live-stream connection. It first asks the camera to reconnect. If no retry
 * is accepted, it reports the failure, stops the stream and shows the start button again. The
 * activity and the failure reason are fixed at construction.
 */
public final class ConnectionRetryRunnable implements Runnable {

    public final LiveCameraPublishActivity activity;
    public final String reason;


    @Override
    public final void run() {
        boolean retrying = false;
        LiveCameraPublishActivity this$0 = activity;
        String reason = this.reason;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(reason, "$reason");
        Camera1Base camera1Base = this$0.camera;
        // reTry's first argument is the delay in milliseconds; a true result means a reconnect was
        // accepted, so only a "Retry" toast is shown.
        if (camera1Base != null && camera1Base.reTry(5000, reason, null)) {
            retrying = true;
        }
        if (retrying) {
            Toast.makeText(this$0, "Retry", Toast.LENGTH_SHORT).show();
            return;
        }
        // Otherwise the reason is shown to the user and the stream is stopped, and btnStartLive
        // becomes visible again so a new broadcast can be started by hand.
        Toast.makeText(this$0, "Connection failed. " + reason, Toast.LENGTH_SHORT).show();
        Camera1Base camera1Base2 = this$0.camera;
        if (camera1Base2 != null) {
            camera1Base2.stopStream();
        }
        ((Button) this$0.findCachedViewById(R.id.btnStartLive)).setVisibility(View.VISIBLE);
    }

    public ConnectionRetryRunnable(LiveCameraPublishActivity liveCameraPublishActivity, String str) {
        this.activity = liveCameraPublishActivity;
        this.reason = str;
    }
}
