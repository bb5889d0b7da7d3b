/*
 * Runnable that starts the upload of a given video file on the video-adding screen, passing the
 * captured file, title, description and tags together with the activity's categoryId to
 * uploadVideo. VideoUploadListener3.onFinish posts it to the UI thread with its cacheFile.
 */
package app.listeners3;

import ir.welrovik.app.android.boster.play.views.activities.social.AddVideoFromPhoneActivity;

import java.io.File;
import java.util.ArrayList;
import kotlin.jvm.internal.Intrinsics;

public final class VideoSaveTask implements Runnable {
    public final AddVideoFromPhoneActivity activity;
    public final File cacheFile;
    public final String title;
    public final String desc;
    public final ArrayList tags;

    public VideoSaveTask(AddVideoFromPhoneActivity activity, File cacheFile, String title, String desc, ArrayList tags) {
        this.activity = activity;
        this.cacheFile = cacheFile;
        this.title = title;
        this.desc = desc;
        this.tags = tags;
    }

    @Override
    public final void run() {
        File finalCache = this.cacheFile;
        String title = this.title;
        ArrayList tagsStr = this.tags;

        // Every captured value must be non-null; any null throws before uploadVideo is called.
        Intrinsics.checkNotNullParameter(this.activity, "this$0");
        Intrinsics.checkNotNullParameter(finalCache, "$finalCache");
        Intrinsics.checkNotNullParameter(title, "$title");
        Intrinsics.checkNotNullParameter(this.desc, "$desc");
        Intrinsics.checkNotNullParameter(tagsStr, "$tagsStr");
        // categoryId is read from the activity when the task runs, not when it was created, so a
        // change made in between is used.
        this.activity.uploadVideo(finalCache, title, this.desc, tagsStr, this.activity.categoryId);
    }
}
