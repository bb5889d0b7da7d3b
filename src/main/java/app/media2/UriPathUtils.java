/*
 * Static helpers that format a byte count as megabytes with one decimal and look up a file path
 * for a Uri.
 */
package app.media2;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Log;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Locale;

public final class UriPathUtils
{


    /**
     * Divides by 1024 twice, rounds to one decimal through the "0.0" pattern, and parses the text
     * back. For example, 5,000,000 bytes is 4.768 MB and returns 4.8. The US locale makes the
     * decimal separator a point.
     */
    public static float toMegabytes(long size)
    {
        DecimalFormat f = (DecimalFormat) NumberFormat.getNumberInstance(Locale.US);
        f.applyPattern("0.0");
        float sizeInKB = (size / 1024f);
        float sizeInMB = (sizeInKB / 1024f);
        String s = f.format(sizeInMB);
        Log.e("c","getSizeInMB: "+s);
        return Float.valueOf(s.replaceAll(",", "."));
    }

    /**
     * Content URIs are resolved through the DATA column of the first row, giving null when nothing
     * is found. Any other scheme returns the URI path as is.
     */
    public static String getFilePath(ContentResolver cr, Uri uri)
    {
        if (uri == null) return null;
        String path;
        if ("content".equals(uri.getScheme()))
        {
            Cursor cursor = null;
            try
            {
                cursor = cr.query(uri, new String[] { MediaStore.Images.ImageColumns.DATA }, null, null, null);
                if (cursor != null && cursor.moveToFirst())
                    path = cursor.getString(cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA));
                else
                    path = null;
            } finally
            {
                if (cursor != null) cursor.close();
            }
        } else
        {
            path = uri.getPath();
        }
        return path;
    }

    public static final int DEFAULT_VALUE = 0;
}
