/*
 * Deferred call that starts uploading a prepared video file. It passes the cached file, title,
 * description and tags, plus the activity's categoryId, to AddVideoFromPhoneActivity.uploadVideo.
 * VideoPrepareTask posts it to the UI thread when the video needs no re-encoding.
 */
package app.listeners3;

import ir.welrovik.app.android.boster.play.views.activities.social.AddVideoFromPhoneActivity;

import java.io.File;
import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class StartUploadRunnable implements Runnable
{
    public final AddVideoFromPhoneActivity activity;

    public final File cacheFile;

    public final String title;

    public final String desc;

    public final ArrayList tags;

    public StartUploadRunnable(AddVideoFromPhoneActivity activity, File cacheFile, String title, String desc, ArrayList tags)
    {
        this.activity = activity;
        this.cacheFile = cacheFile;
        this.title = title;
        this.desc = desc;
        this.tags = tags;
    }

    @Override
    public final void run()
    {
        AddVideoFromPhoneActivity p = activity;
        File cf = cacheFile;
        String t = title;
        String d = desc;
        ArrayList ta = tags;
        int n = AddVideoFromPhoneActivity.INITIAL_ZERO;
        // All captured values are checked before uploadVideo runs, so a null file, title,
        // description or tag list throws instead of starting an upload.
        Intrinsics.checkNotNullParameter(p, "this$0");
        Intrinsics.checkNotNullParameter(cf, "$initialCache");
        Intrinsics.checkNotNullParameter(t, "$title");
        Intrinsics.checkNotNullParameter(d, "$desc");
        Intrinsics.checkNotNullParameter(ta, "$tagsStr");
        // categoryId is read when run executes, not when the runnable was built, so a category
        // changed in between is the one sent.
        p.uploadVideo(cf, t, d, ta, p.categoryId);
    }
}
