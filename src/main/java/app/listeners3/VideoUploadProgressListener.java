/*
 * Observes a background upload request for AddVideoFromPhoneActivity. Progress percentages are
 * logged and copied into the activity's loading overlay, and onCompleted dismisses that overlay. A
 * server reply is logged as UTF-8 text and followed by a message dialog, and an error goes to the
 * activity's static failure handler. Each callback reads the overlay from the activity at call
 * time, so a null overlay just skips the update.
 */
package app.listeners3;

import android.content.Context;
import android.util.Log;

import app.listeners2.ActivityClickListener3;
import app.widgets.LoadingOverlay;
import app.widgets.MessageDialog;
import ir.welrovik.app.android.boster.play.R;
import ir.welrovik.app.android.boster.play.views.activities.social.AddVideoFromPhoneActivity;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Charsets;
import net.gotev.uploadservice.observer.request.RequestObserverDelegate;
import net.gotev.uploadservice.data.UploadInfo;
import net.gotev.uploadservice.network.ServerResponse;

/**
 * Logs upload events and drives AddVideoFromPhoneActivity's loading overlay and completion dialog.
 */
public final class VideoUploadProgressListener implements RequestObserverDelegate {

    public final AddVideoFromPhoneActivity activity;

    public VideoUploadProgressListener(AddVideoFromPhoneActivity addVideoActivity) {
        this.activity = addVideoActivity;
    }

    /**
     * This callback does nothing.
     */
    @Override
    public final void onCompletedWhileNotObserving() {
    }

    @Override
    public final void onError(Context context, UploadInfo uploadInfo, Throwable exception) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(uploadInfo, "uploadInfo");
        // The activity tells the user; its dialog's close hides the overlay.
        AddVideoFromPhoneActivity.onUploadFailed(this.activity);
        exception.printStackTrace();
    }

    @Override
    public final void onSuccess(Context context, UploadInfo uploadInfo, ServerResponse httpResponse) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(uploadInfo, "uploadInfo");
        // The body bytes are decoded as UTF-8 before they are logged.
        String str = "serverResponse: " + new String(httpResponse.getBody(), Charsets.UTF_8);
        if (str != null) {
            Log.i("AppLog", str);
        }
        AddVideoFromPhoneActivity addVideoActivity = this.activity;
        int i = AddVideoFromPhoneActivity.INITIAL_ZERO;
        // No dialog is shown once the activity is finishing, so the success message is dropped in
        // that case.
        if (!addVideoActivity.isFinishing()) {
            // The dialog uses the uploaded title and message strings, and its button is handled by
            // an ActivityClickListener3 built with code 2.
            MessageDialog.showWithDefaults(new MessageDialog(addVideoActivity), R.string.alert_video_uploaded, R.string.video_uploaded_message, new ActivityClickListener3(addVideoActivity, 2), null, 24);
        }
    }

    @Override
    public final void onCompleted(Context context, UploadInfo uploadInfo) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(uploadInfo, "uploadInfo");
        // Logs how far the upload had got when the request completed.
        String str = "onCompleted: " + uploadInfo.getProgressPercent();
        if (str != null) {
            Log.i("AppLog", str);
        }
        LoadingOverlay loadingOverlay = this.activity.loadingDialog;
        if (loadingOverlay != null) {
            // The overlay is removed here rather than in onSuccess.
            loadingOverlay.dismiss();
        }
    }

    @Override
    public final void onProgress(Context context, UploadInfo uploadInfo) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(uploadInfo, "uploadInfo");
        String str = "progress: " + uploadInfo.getProgressPercent();
        if (str != null) {
            Log.i("AppLog", str);
        }
        LoadingOverlay loadingOverlay = this.activity.loadingDialog;
        if (loadingOverlay != null) {
            // The overlay takes the library's percentage as it stands, with no conversion.
            loadingOverlay.setProgress(uploadInfo.getProgressPercent());
        }
    }
}
