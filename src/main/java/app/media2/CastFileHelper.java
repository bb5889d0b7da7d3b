/*
 * Builds the path for a new MP4 recording in a "cast" folder under the public Movies directory,
 * with a name taken from the current time. Missing folders are created first, but the file itself
 * is not created. Null is returned when external storage is not mounted.
 */
package app.media2;

import android.app.Activity;
import android.net.Uri;
import android.os.Environment;

import capture.CaptureController;

import androidx.core.os.EnvironmentCompat;

import java.io.File;
import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Creates the MP4 output file in the public Movies/cast directory.
 */
public final class CastFileHelper
{
    /**
     * Weak reference, so holding this helper does not keep the activity alive.
     */
    public final WeakReference<Activity> activityRef;
    public String outputPath;
    public Uri outputUri;

    public CaptureController host;
    public CastFileHelper(Activity act)
    {
        activityRef = new WeakReference<>(act);
    }

    public File createOutputFile()
    {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault());
        // Names have one-second resolution, so two calls within the same second return the same
        // file.
        String formatted = String.format("MP4_%s.mp4", dateFormat.format(new Date()));
        File dcim = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES);
        if (!dcim.exists())
            dcim.mkdirs();
        File castDir = new File(dcim, "cast");
        if (!castDir.exists())
            castDir.mkdirs();
        File f = new File(castDir, formatted);
        String state = EnvironmentCompat.getStorageState(f);

        if (!Environment.MEDIA_MOUNTED.equals(state))
        {
            return null; // external storage is not currently mounted
        }
        return f;
    }
}
