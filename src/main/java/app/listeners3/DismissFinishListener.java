package app.listeners3;

import android.content.DialogInterface;

import ir.welrovik.app.android.boster.play.views.activities.social.AddVideoActivity;

import kotlin.jvm.internal.Intrinsics;

/**
 * Closes the dialog, then the add-video screen.
 */
public final class DismissFinishListener implements DialogInterface.OnClickListener
{
    public final AddVideoActivity activity;

    public DismissFinishListener(AddVideoActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which)
    {
        final AddVideoActivity activ = activity;
        int n = AddVideoActivity.INITIAL_ZERO;
        Intrinsics.checkNotNullParameter(activ, "this$0");
        // Dismissed before finish so the dialog is not left attached to a closing window.
        dialog.dismiss();
        activ.finish();
    }
}
