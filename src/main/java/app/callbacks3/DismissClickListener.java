/*
 * Dialog button listener that only dismisses the dialog it belongs to, whichever button was
 * pressed.
 */
package app.callbacks3;

import android.content.DialogInterface;

import ir.welrovik.app.android.boster.play.views.activities.shop.MapActivity;

public final class DismissClickListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        int initValue = MapActivity.INIT_VALUE;
        dialogInterface.dismiss();
    }
}
