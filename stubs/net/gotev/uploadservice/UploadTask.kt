// Stand-in for net.gotev.uploadservice.UploadTask (UploadService 4, not served here): runs one upload,
// reports progress / success / error / cancel to the observers and to the upload notification.
package net.gotev.uploadservice

import android.app.NotificationManager
import android.content.Context
import android.util.Log
import androidx.core.app.NotificationCompat
import net.gotev.uploadservice.data.UploadFile
import net.gotev.uploadservice.data.UploadInfo
import net.gotev.uploadservice.data.UploadNotificationConfig
import net.gotev.uploadservice.data.UploadNotificationStatusConfig
import net.gotev.uploadservice.logger.UploadServiceLogger
import net.gotev.uploadservice.network.ServerResponse
import net.gotev.uploadservice.placeholders.Placeholder
import okhttp3.OkHttpClient
import java.io.IOException

/** Thrown to the observers' onError when the user cancels an upload. */
class UserCancelledUploadException : Exception("Upload cancelled by the user")

/** Thrown to the observers' onError when the server answers outside 200..399. */
class UploadError(val serverResponse: ServerResponse) : Exception("Upload error: HTTP ${serverResponse.code}")

class UploadTaskParameters(
    val id: String,
    val serverUrl: String,
    val method: String,
    val headers: List<Pair<String, String>>,
    val requestParameters: List<Pair<String, String>>,
    val files: List<UploadFile>
)

abstract class UploadTask {
    lateinit var context: Context
        internal set
    lateinit var params: UploadTaskParameters
        internal set
    var notificationConfig: UploadNotificationConfig? = null
        internal set

    @Volatile
    var shouldContinue = true
        private set
    var totalBytes = 0L
        protected set
    var uploadedBytes = 0L
        private set
    private var startTime = 0L
    private var lastProgressTime = 0L

    val uploadInfo: UploadInfo
        get() = UploadInfo(params.id, startTime, uploadedBytes, totalBytes, params.files)

    private val notificationId: Int
        get() = params.id.hashCode()

    /** Sends the request and returns the server's answer; called on a worker thread. */
    @Throws(IOException::class)
    protected abstract fun performUpload(client: OkHttpClient): ServerResponse

    /** Stops the request in flight (called from cancel). */
    protected open fun abortRequest() {}

    fun cancel() {
        shouldContinue = false
        abortRequest()
    }

    /** Counts written bytes and sends a progress event at most once per interval (and at the end). */
    protected fun onBytesWritten(count: Int) {
        uploadedBytes += count
        val now = System.currentTimeMillis()
        if (uploadedBytes < totalBytes &&
            now < lastProgressTime + UploadServiceConfig.uploadProgressNotificationIntervalMillis
        ) return
        lastProgressTime = now
        val info = uploadInfo
        dispatch(notificationConfig?.progress, info, true) { d, c -> d.onProgress(c, info) }
    }

    internal fun run() {
        startTime = System.currentTimeMillis()
        UploadServiceLogger.log(Log.INFO, params.id, "Starting upload to ${params.serverUrl}")
        val started = uploadInfo
        dispatch(notificationConfig?.progress, started, true) { d, c -> d.onProgress(c, started) }
        // A failure goes straight to onError here with no second attempt, while the library
        // retries failed uploads by its retry policy before reporting an error.
        try {
            val response = performUpload(client)
            val info = uploadInfo
            if (!shouldContinue) throw IOException("cancelled")
            if (response.isSuccessful) {
                UploadServiceLogger.log(Log.INFO, params.id, "Completed with HTTP ${response.code}")
                dispatch(notificationConfig?.success, info, false) { d, c -> d.onSuccess(c, info, response) }
            } else {
                UploadServiceLogger.log(Log.ERROR, params.id, "Server answered HTTP ${response.code}")
                val error = UploadError(response)
                dispatch(notificationConfig?.error, info, false) { d, c -> d.onError(c, info, error) }
            }
        } catch (e: Throwable) {
            val info = uploadInfo
            if (!shouldContinue) {
                UploadServiceLogger.log(Log.INFO, params.id, "Cancelled")
                val error = UserCancelledUploadException()
                dispatch(notificationConfig?.cancelled, info, false) { d, c -> d.onError(c, info, error) }
            } else {
                UploadServiceLogger.log(Log.ERROR, params.id, "Failed", e)
                dispatch(notificationConfig?.error, info, false) { d, c -> d.onError(c, info, e) }
            }
        }
        UploadService.finished(this)
        val info = uploadInfo
        UploadService.mainHandler.post {
            UploadService.observers().filter { it.shouldAcceptEventsFrom(info) }
                .forEach { it.delegate.onCompleted(it.appContext, info) }
        }
    }

    private fun dispatch(
        status: UploadNotificationStatusConfig?,
        info: UploadInfo,
        ongoing: Boolean,
        event: (net.gotev.uploadservice.observer.request.RequestObserverDelegate, Context) -> Unit
    ) {
        UploadService.mainHandler.post {
            if (status != null) notify(status, info, ongoing)
            UploadService.observers().filter { it.shouldAcceptEventsFrom(info) }
                .forEach { event(it.delegate, it.appContext) }
        }
    }

    private fun notify(status: UploadNotificationStatusConfig, info: UploadInfo, ongoing: Boolean) {
        val config = notificationConfig ?: return
        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as? NotificationManager ?: return
        val builder = NotificationCompat.Builder(context, config.notificationChannelId)
            .setSmallIcon(status.iconResourceID)
            .setContentTitle(Placeholder.replace(status.title, info))
            .setOngoing(ongoing)
            .setAutoCancel(!ongoing)
            .setOnlyAlertOnce(true)
        if (ongoing) builder.setProgress(100, info.progressPercent, totalBytes <= 0)
        status.actions?.forEach { builder.addAction(it.icon, it.title, it.intent) }
        if (!ongoing && config.isRingToneEnabled) builder.setDefaults(NotificationCompat.DEFAULT_SOUND)
        manager.notify(notificationId, builder.build())
    }

    companion object {
        /**
         * One shared client with default settings sends every upload here, while the library sends
         * through the HTTP stack set in UploadServiceConfig.
         */
        private val client by lazy { OkHttpClient() }
    }
}
