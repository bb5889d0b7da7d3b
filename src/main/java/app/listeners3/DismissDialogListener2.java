/*
 * Dialog button listener that only dismisses the dialog it was clicked in, changing no activity
 * state.
 */
package app.listeners3;

import android.content.DialogInterface;

import ir.welrovik.app.android.boster.play.views.activities.social.AddVideoFromPhoneActivity;

public final class DismissDialogListener2 implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        int i = AddVideoFromPhoneActivity.defaultCode;
        dialog.dismiss();
    }
}
