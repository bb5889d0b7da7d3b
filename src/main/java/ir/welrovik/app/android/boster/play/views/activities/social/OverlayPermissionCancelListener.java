/*
 * Dismisses the overlay-permission dialog from its second button, so the floating controller is
 * not started.
 */
package ir.welrovik.app.android.boster.play.views.activities.social;

import android.view.View;

import app.widgets.MessageDialog;

public final class OverlayPermissionCancelListener implements View.OnClickListener {
    public final MessageDialog dialog;

    public OverlayPermissionCancelListener(MessageDialog messageDialog) {
        this.dialog = messageDialog;
    }

    @Override
    public final void onClick(View view) {
        this.dialog.dismiss();
    }
}
