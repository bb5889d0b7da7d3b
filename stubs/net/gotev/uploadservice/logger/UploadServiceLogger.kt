// Stand-in for the UploadService 4 logger (not served here): logs the upload stand-in's events to logcat
// from logLevel (an android.util.Log priority) up.
package net.gotev.uploadservice.logger

import android.util.Log

object UploadServiceLogger {
    @JvmStatic
    @Volatile
    var logLevel: Int = Log.WARN

    private const val TAG = "UploadService"

    @JvmStatic
    fun log(priority: Int, uploadId: String, message: String, error: Throwable? = null) {
        if (priority < logLevel) return
        val text = "($uploadId) $message"
        if (error != null) Log.println(priority, TAG, text + "\n" + Log.getStackTraceString(error))
        else Log.println(priority, TAG, text)
    }
}
