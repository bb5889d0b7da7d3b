/*
 * Handles the overlay-permission dialog's first button: closes the dialog and opens the system
 * overlay settings for this app, using request code 123 so LiveScreenPublishActivity rechecks
 * permission in onActivityResult.
 */
package ir.welrovik.app.android.boster.play.views.activities.social;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import app.widgets.MessageDialog;

public final class OverlayPermissionListener implements View.OnClickListener {
    public final MessageDialog dialog;
    public final LiveScreenPublishActivity activity;

    public OverlayPermissionListener(MessageDialog messageDialog, LiveScreenPublishActivity liveScreenPublishActivity) {
        this.dialog = messageDialog;
        this.activity = liveScreenPublishActivity;
    }

    @Override
    public final void onClick(View view) {
        this.dialog.dismiss();
        // The "package:" URI opens settings on this app's own entry.
        this.activity.startActivityForResult(new Intent("android.settings.action.MANAGE_OVERLAY_PERMISSION", Uri.parse(new StringBuilder("package:").append(this.activity.getApplicationContext().getPackageName()).toString())), 123);
    }
}
