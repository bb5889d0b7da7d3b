/*
 * Dialog button listener that dismisses the dialog it was pressed in, whichever button was
 * pressed.
 */
package app.callbacks2;

import android.content.DialogInterface;

import ir.welrovik.app.android.boster.play.views.activities.coin.GoogleAdsActivity;

public final class DismissDialogListener implements DialogInterface.OnClickListener {

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        int defaultCode = GoogleAdsActivity.defaultCode;
        dialog.dismiss();
    }
}
