package app.listeners3;

import ir.welrovik.app.android.boster.play.views.activities.social.AddVideoFromPhoneActivity;

import java.io.File;
import java.util.ArrayList;

/**
 * Uploads the captured cacheFile with the given title, description and tags. categoryId is read
 * from the activity when the task runs, so it reflects the value at that moment.
 */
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

        nd.d_2.e(this.activity, "this$0");
        nd.d_2.e(finalCache, "$finalCache");
        nd.d_2.e(title, "$title");
        nd.d_2.e(this.desc, "$desc");
        nd.d_2.e(tagsStr, "$tagsStr");
        // Unlike VideoUploadTask, this uploads cacheFile rather than the activity's videoFile.
        this.activity.uploadVideo(finalCache, title, this.desc, tagsStr, this.activity.categoryId);
    }
}
