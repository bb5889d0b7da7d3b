// Stand-in for net.gotev.uploadservice.data.UploadFile (UploadService 4, not served here): a file (path or
// content:// uri) to upload, with its multipart properties.
package net.gotev.uploadservice.data

import android.content.Context
import android.net.Uri
import android.provider.OpenableColumns
import android.webkit.MimeTypeMap
import java.io.File
import java.io.FileInputStream
import java.io.InputStream

class UploadFile @JvmOverloads constructor(
    val path: String,
    @JvmField val properties: LinkedHashMap<String, String> = LinkedHashMap()
) {
    val handler: Handler
        get() = Handler(path)

    override fun toString(): String = path

    /** Reads the file whether it is a plain path or a content/file uri. */
    class Handler(private val path: String) {
        private val isContent = path.startsWith("content://")
        private val file: File
            get() = if (path.startsWith("file://")) File(Uri.parse(path).path!!) else File(path)

        fun size(context: Context): Long = if (isContent) {
            context.contentResolver.query(Uri.parse(path), null, null, null, null)?.use {
                val column = it.getColumnIndex(OpenableColumns.SIZE)
                if (column >= 0 && it.moveToFirst()) it.getLong(column) else -1L
            } ?: -1L
        } else file.length()

        fun stream(context: Context): InputStream =
            if (isContent) context.contentResolver.openInputStream(Uri.parse(path))!! else FileInputStream(file)

        fun contentType(context: Context): String {
            if (isContent) context.contentResolver.getType(Uri.parse(path))?.let { return it }
            val extension = MimeTypeMap.getFileExtensionFromUrl(name(context))
            return MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension) ?: "application/octet-stream"
        }

        fun name(context: Context): String = if (isContent) {
            context.contentResolver.query(Uri.parse(path), null, null, null, null)?.use {
                val column = it.getColumnIndex(OpenableColumns.DISPLAY_NAME)
                if (column >= 0 && it.moveToFirst()) it.getString(column) else null
            } ?: Uri.parse(path).lastPathSegment ?: "file"
        } else file.name

        fun delete(context: Context): Boolean =
            if (isContent) context.contentResolver.delete(Uri.parse(path), null, null) > 0 else file.delete()
    }
}
