/*
 * Dialog button listener for the video-adding screen that closes the dialog and then hides the
 * activity's loading overlay, so the screen is no longer covered by progress.
 */
package app.listeners3;

import android.content.DialogInterface;

import ir.welrovik.app.android.boster.play.views.activities.social.AddVideoFromPhoneActivity;

import app.widgets.LoadingOverlay;
import kotlin.jvm.internal.Intrinsics;

public final class DismissProgressListener implements DialogInterface.OnClickListener {
    public final AddVideoFromPhoneActivity activity;

    public DismissProgressListener(AddVideoFromPhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        int i = AddVideoFromPhoneActivity.defaultCode;

        Intrinsics.checkNotNullParameter(this.activity, "this$0");
        dialog.dismiss();
        LoadingOverlay loadingOverlay = this.activity.progressView;
        // A null progressView is skipped, leaving only the dialog dismissed.
        if (loadingOverlay != null) {
            loadingOverlay.hide();
        }
    }
}
