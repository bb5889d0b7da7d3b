/*
 * Converts a Uri into a filesystem path string, choosing the method by document authority or
 * scheme. External storage and media documents are resolved by splitting their ids, download
 * documents by a downloads row lookup, other content URIs by a DATA column query, and file URIs by
 * the URI path. Any unmatched case returns null.
 */
package app.media2;

import android.annotation.TargetApi;
import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;

public final class MediaPathResolver
{
    /**
     * DocumentsContract was added in API 19, hence the target annotation.
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    public static String getRealPathFromUri(Context context, Uri uri)
    {
        String path = null;

        // DocumentProvider
        if (DocumentsContract.isDocumentUri(context, uri))
        {
            if ("com.android.externalstorage.documents".equals(uri.getAuthority()))
            {
                // ExternalStorageProvider
                String docId = DocumentsContract.getDocumentId(uri);
                // Document ids here have the form "volume:relative path", and only the "primary"
                // volume is resolved. For example, "primary:Movies/a.mp4" becomes the external
                // storage root plus "/Movies/a.mp4".
                String[] split = docId.split(":");
                String type = split[0];
                if ("primary".equalsIgnoreCase(type))
                    path = Environment.getExternalStorageDirectory() + "/" + split[1];

            } else if ("com.android.providers.downloads.documents".equals(uri.getAuthority()))
            {
                // DownloadsProvider
                String id = DocumentsContract.getDocumentId(uri);
                // Only a numeric downloads document id maps to a downloads row; other ids leave
                // path null.
                try
                {
                    Uri contentUri = ContentUris.withAppendedId(
                            Uri.parse("content://downloads/public_downloads"), Long.valueOf(id));
                    path = getDataColumn(context, contentUri, null, null);
                } catch (NumberFormatException e)
                {
                    path = null;
                }

            } else if ("com.android.providers.media.documents".equals(uri.getAuthority()))
            {
                // MediaProvider
                String docId = DocumentsContract.getDocumentId(uri);
                String[] split = docId.split(":");
                String type = split[0];

                // Media document ids have the form "kind:rowId", so "video:42" queries the video
                // table for _id 42. Kinds other than image, video and audio leave uri2 null and
                // the path null.
                Uri uri2 = null;
                if ("image".equals(type))
                    uri2 = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                else if ("video".equals(type))
                    uri2 = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                else if ("audio".equals(type))
                    uri2 = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;

                String selection = "_id=?";
                String[] selectionArgs = { split[1] };
                if (uri2 != null)
                    path = getDataColumn(context, uri2, selection, selectionArgs);
            }
        } else if ("content".equalsIgnoreCase(uri.getScheme()))
        {
            // MediaStore (and general)
            path = getDataColumn(context, uri, null, null);
        } else if ("file".equalsIgnoreCase(uri.getScheme()))
        {
            // File
            path = uri.getPath();
        }

        return path;
    }

    /**
     * Queries only the DATA column and returns its value from the first row, or null when the
     * cursor is null or empty; the finally block closes the cursor on both paths. A provider
     * without that column makes getColumnIndexOrThrow throw IllegalArgumentException to the
     * caller.
     */
    public static String getDataColumn(Context context, Uri uri, String selection, String[] selectionArgs)
    {
        String[] projection = new String[] { MediaStore.Files.FileColumns.DATA };
        Cursor cursor = null;
        try
        {
            cursor = context.getContentResolver().query(uri, projection, selection, selectionArgs, null);
            if (cursor != null && cursor.moveToFirst()) return cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.DATA));
        } finally
        {
            if (cursor != null) cursor.close();
        }
        return null;
    }
}
