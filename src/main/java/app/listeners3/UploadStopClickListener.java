/*
 * On click, stops every upload currently held by UploadService; it keeps no state of its own.
 */
package app.listeners3;

import android.view.View;

import ir.welrovik.app.android.boster.play.views.activities.social.AddVideoFromPhoneActivity;

import net.gotev.uploadservice.UploadService;

public final class UploadStopClickListener implements View.OnClickListener {

    @Override
    public final void onClick(View view) {
        int defaultCode = AddVideoFromPhoneActivity.defaultCode;
        UploadService.stopAllUploads();
    }
}
