/*
 * Starts the upload of a finished file from the UI thread, where VideoUploadListener2.onFinish
 * posts it.
 */
package app.listeners3;

import ir.welrovik.app.android.boster.play.views.activities.social.AddVideoFromPhoneActivity;

import java.io.File;
import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class UploadCacheRunnable implements Runnable {
    public final AddVideoFromPhoneActivity activity;
    public final File file;
    public final String title;
    public final String description;
    /**
     * A raw list that is passed to uploadVideo unchanged, together with the title and description
     * captured with it.
     */
    public final ArrayList tags;

    public UploadCacheRunnable(AddVideoFromPhoneActivity activity, File file, String title, String description, ArrayList tags) {
        this.activity = activity;
        this.file = file;
        this.title = title;
        this.description = description;
        this.tags = tags;
    }

    @Override
    public final void run() {
        AddVideoFromPhoneActivity activity = this.activity;
        File file = this.file;
        String title = this.title;
        String description = this.description;
        ArrayList tags = this.tags;
        // Each captured value is checked for null first, so a missing one fails here before any
        // upload starts.
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Intrinsics.checkNotNullParameter(file, "$finalCache");
        Intrinsics.checkNotNullParameter(title, "$title");
        Intrinsics.checkNotNullParameter(description, "$desc");
        Intrinsics.checkNotNullParameter(tags, "$tagsStr");
        // categoryId is read from the activity when the runnable runs, not when it was built, so a
        // change made in between is used.
        activity.uploadVideo(file, title, description, tags, activity.categoryId);
    }
}
