/*
 * Closes the YouTube upload screen when a dialog button is pressed.
 */
package app.listeners3;

import android.content.DialogInterface;

import ir.welrovik.app.android.boster.play.views.activities.social.AddVideoFromYoutubeActivity;

import kotlin.jvm.internal.Intrinsics;

public final class DismissDialogListener implements DialogInterface.OnClickListener {
    public final AddVideoFromYoutubeActivity activity;

    public DismissDialogListener(AddVideoFromYoutubeActivity addVideoFromYoutubeActivity) {
        this.activity = addVideoFromYoutubeActivity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        AddVideoFromYoutubeActivity addVideoFromYoutubeActivity = this.activity;
        Intrinsics.checkNotNullParameter(addVideoFromYoutubeActivity, "this$0");
        // Dismissing the dialog before finishing the activity keeps it from outliving its window.
        dialogInterface.dismiss();
        addVideoFromYoutubeActivity.finish();
    }
}
