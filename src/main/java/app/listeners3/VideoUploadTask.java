/*
 * Runnable that uploads the activity's own videoFile with the captured title, description and tags
 * and the activity's categoryId, whereas VideoSaveTask uploads a file handed to it.
 */
package app.listeners3;

import ir.welrovik.app.android.boster.play.views.activities.social.AddVideoFromPhoneActivity;

import java.io.File;
import java.util.ArrayList;
import kotlin.jvm.internal.Intrinsics;

public final class VideoUploadTask implements Runnable {
    public final AddVideoFromPhoneActivity activity;
    public final String title;
    public final String desc;
    public final ArrayList tags;

    public VideoUploadTask(AddVideoFromPhoneActivity activity, String title, String desc, ArrayList tags) {
        this.activity = activity;
        this.title = title;
        this.desc = desc;
        this.tags = tags;
    }

    @Override
    public final void run() {
        int i = AddVideoFromPhoneActivity.defaultCode;

        String title = this.title;
        ArrayList tagsStr = this.tags;
        Intrinsics.checkNotNullParameter(this.activity, "this$0");
        Intrinsics.checkNotNullParameter(title, "$title");
        Intrinsics.checkNotNullParameter(this.desc, "$desc");
        Intrinsics.checkNotNullParameter(tagsStr, "$tagsStr");
        File videoFile = this.activity.videoFile;
        // videoFile must be set on the activity before this runs; if it is null checkNotNull
        // throws and no upload starts.
        Intrinsics.checkNotNull(videoFile);
        // title, desc and tags are fixed at construction, while videoFile and categoryId are read
        // when the task runs.
        this.activity.uploadVideo(videoFile, title, this.desc, tagsStr, this.activity.categoryId);
    }
}
