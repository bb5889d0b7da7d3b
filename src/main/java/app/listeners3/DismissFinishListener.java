/*
 * Dialog button handler for AddVideoFromPhoneActivity that closes the dialog and then finishes the
 * activity, whichever button index it receives.
 */
package app.listeners3;

import android.content.DialogInterface;

import ir.welrovik.app.android.boster.play.views.activities.social.AddVideoFromPhoneActivity;

import kotlin.jvm.internal.Intrinsics;

public final class DismissFinishListener implements DialogInterface.OnClickListener
{
    public final AddVideoFromPhoneActivity activity;

    public DismissFinishListener(AddVideoFromPhoneActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which)
    {
        final AddVideoFromPhoneActivity activ = activity;
        int n = AddVideoFromPhoneActivity.INITIAL_ZERO;
        Intrinsics.checkNotNullParameter(activ, "this$0");
        // The dialog is dismissed before finish, so its window goes away before the activity that
        // owns it.
        dialog.dismiss();
        activ.finish();
    }
}
