/*
 * On any click, stops all uploads in the upload service library; the clicked view is ignored.
 */
package app.ui2;

import android.view.View;

import net.gotev.uploadservice.UploadService;

public final class StopUploadClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
        int startPage = HomeFragment.START_PAGE;
        UploadService.stopAllUploads();
    }
}
