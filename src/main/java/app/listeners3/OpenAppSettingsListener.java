/*
 * Dialog button handler for LiveCameraPublishActivity. It opens the system details page for this
 * app and falls back to the general application list when that page cannot be opened.
 */
package app.listeners3;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import ir.welrovik.app.android.boster.play.views.activities.social.LiveCameraPublishActivity;

import kotlin.jvm.internal.Intrinsics;

public final class OpenAppSettingsListener implements DialogInterface.OnClickListener {
    public final LiveCameraPublishActivity activity;

    public OpenAppSettingsListener(LiveCameraPublishActivity liveCameraPublishActivity) {
        this.activity = liveCameraPublishActivity;
    }

    @Override
    public final void onClick(final DialogInterface dialogInterface, int which) {
        LiveCameraPublishActivity liveCameraPublishActivity = this.activity;
        int i = LiveCameraPublishActivity.NO_VALUE;
        Intrinsics.checkNotNullParameter(liveCameraPublishActivity, "this$0");
        try {
            Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
            // Builds a package URI naming this app, such as package:com.example.app, which selects
            // the app's own details page.
            StringBuilder sb = new StringBuilder("package:");
            sb.append(liveCameraPublishActivity.getApplicationContext().getPackageName());
            intent.setData(Uri.parse(sb.toString()));
            liveCameraPublishActivity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
            liveCameraPublishActivity.startActivity(new Intent("android.settings.MANAGE_APPLICATIONS_SETTINGS"));
        }
    }
}
