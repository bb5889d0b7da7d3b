/*
 * UploadCallback for the video-adding screen that turns each callback into a Runnable posted with
 * runOnUiThread, so overlay changes and the upload call happen on the UI thread. Progress goes to
 * ProgressUpdateTask, cancel switches the overlay message through ProgressCompressingTask, and
 * finish posts VideoSaveTask, which calls uploadVideo with the file and metadata held here.
 */
package app.listeners3;

import ir.welrovik.app.android.boster.play.views.activities.social.AddVideoFromPhoneActivity;

import app.upload.UploadCallback;

import java.io.File;
import java.util.ArrayList;

public final class VideoUploadListener3 implements UploadCallback {
    public final AddVideoFromPhoneActivity activity;
    public final File cacheFile;
    public final ArrayList<String> tags;
    public final String title;
    public final String desc;

    public VideoUploadListener3(AddVideoFromPhoneActivity activity, File cacheFile, String title, String desc, ArrayList<String> tags) {
        this.activity = activity;
        this.cacheFile = cacheFile;
        this.title = title;
        this.desc = desc;
        this.tags = tags;
    }

    @Override
    public final void onStart() {
    }

    @Override
    public final void onFinish() {
        // The same file, title, description and tags given at construction are handed on, so they
        // must stay valid until this callback fires.
        this.activity.runOnUiThread(new VideoSaveTask(this.activity, this.cacheFile, this.title, this.desc, this.tags));
    }

    @Override
    public final void onProgress(float progress) {
        this.activity.runOnUiThread(new ProgressUpdateTask(this.activity, progress));
    }

    @Override
    public final void onCancel() {
        this.activity.runOnUiThread(new ProgressCompressingTask(this.activity));
    }
}
