/*
 * Forwards one video's UploadCallback events to AddVideoFromPhoneActivity. The file, title,
 * description and tags fixed at construction are handed on when onFinish fires, so that
 * UploadCacheRunnable can start the upload with them. Progress values go to
 * UploadProgressRunnable, and cancellation goes to an ActivityRunnable built with code 1.
 */
package app.listeners3;

import android.app.Activity;

import app.common.ActivityRunnable;
import app.upload.UploadCallback;
import ir.welrovik.app.android.boster.play.views.activities.social.AddVideoFromPhoneActivity;

import java.io.File;
import java.util.ArrayList;

/**
 * Bridges upload callbacks to AddVideoFromPhoneActivity. Each callback posts its work with runOnUiThread.
 */
public final class VideoUploadListener2 implements UploadCallback {
    public final AddVideoFromPhoneActivity activity;
    public final File file;
    public final String title;
    public final String description;
    public final ArrayList<String> tags;

    public VideoUploadListener2(AddVideoFromPhoneActivity activity, File file, String title, String description, ArrayList<String> tags) {
        this.activity = activity;
        this.file = file;
        this.title = title;
        this.description = description;
        this.tags = tags;
    }

    /**
     * Nothing is posted at start, so the overlay first changes on the first progress call.
     */
    @Override
    public final void onStart() {
    }

    @Override
    public final void onFinish() {
        AddVideoFromPhoneActivity activity = this.activity;
        File file = this.file;
        String title = this.title;
        String description = this.description;
        ArrayList<String> tags = this.tags;
        // Posting keeps the uploadVideo call on the UI thread whichever thread calls onFinish.
        activity.runOnUiThread(new UploadCacheRunnable(activity, file, title, description, tags));
    }

    @Override
    public final void onProgress(float progress) {
        AddVideoFromPhoneActivity activity = this.activity;
        // Each progress call posts its own runnable, so the overlay shows values in the order they
        // were posted.
        activity.runOnUiThread(new UploadProgressRunnable(activity, progress));
    }

    @Override
    public final void onCancel() {
        Activity activity = this.activity;
        activity.runOnUiThread(new ActivityRunnable(1, activity));
    }
}
