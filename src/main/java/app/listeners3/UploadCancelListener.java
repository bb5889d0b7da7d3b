/*
 * Click handler that cancels uploading by asking the upload service library to stop all of its
 * uploads, not only one of them.
 */
package app.listeners3;

import android.view.View;

import ir.welrovik.app.android.boster.play.views.activities.social.AddVideoFromPhoneActivity;

import net.gotev.uploadservice.UploadService;

public final class UploadCancelListener implements View.OnClickListener
{
    @Override
    public final void onClick(View view)
    {
        int n = AddVideoFromPhoneActivity.INITIAL_ZERO;
        UploadService.stopAllUploads();
    }
}
