/*
 * Dialog button listener that dismisses its dialog and then finishes the video-adding activity,
 * closing the screen from the dialog's choice.
 */
package app.listeners3;

import android.content.DialogInterface;

import ir.welrovik.app.android.boster.play.views.activities.social.AddVideoFromPhoneActivity;
import kotlin.jvm.internal.Intrinsics;

public final class FinishActivityListener implements DialogInterface.OnClickListener {
    public final AddVideoFromPhoneActivity activity;

    public FinishActivityListener(AddVideoFromPhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        int i = AddVideoFromPhoneActivity.defaultCode;

        Intrinsics.checkNotNullParameter(this.activity, "this$0");
        // The dialog is dismissed before finish so its window is not left attached to an activity
        // that is being destroyed.
        dialog.dismiss();
        this.activity.finish();
    }
}
