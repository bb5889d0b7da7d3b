// Stand-in for net.gotev.uploadservice.HttpUploadRequest (UploadService 4, not served here): collects the
// url, headers, parameters and files of an upload and starts it in the upload stand-in.
package net.gotev.uploadservice

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import net.gotev.uploadservice.data.UploadFile
import net.gotev.uploadservice.observer.request.RequestObserver
import net.gotev.uploadservice.observer.request.RequestObserverDelegate
import java.util.UUID

abstract class HttpUploadRequest<B : HttpUploadRequest<B>> @JvmOverloads constructor(
    @JvmField val context: Context,
    @JvmField var serverUrl: String = ""
) {
    @JvmField
    val files = ArrayList<UploadFile>()
    private val uploadId = UUID.randomUUID().toString()
    private var method = "POST"
    private val headers = ArrayList<Pair<String, String>>()
    private val parameters = ArrayList<Pair<String, String>>()

    /** The task class that performs the upload; it needs a public no-argument constructor. */
    abstract fun getTaskClass(): Class<out UploadTask>

    @Suppress("UNCHECKED_CAST")
    private fun self(): B = this as B

    fun setMethod(method: String): B = self().also { this.method = method.uppercase() }

    fun addHeader(name: String, value: String): B = self().also { headers.add(name to value) }

    fun setBearerAuth(token: String): B = addHeader("Authorization", "Bearer $token")

    fun addParameter(name: String, value: String): B = self().also { parameters.add(name to value) }

    /** Starts the upload and returns its id. */
    fun startUpload(): String {
        require(serverUrl.startsWith("http://") || serverUrl.startsWith("https://")) {
            "Specify a valid server URL (http or https)"
        }
        val task = getTaskClass().getDeclaredConstructor().newInstance()
        task.context = context.applicationContext
        task.params = UploadTaskParameters(uploadId, serverUrl, method, ArrayList(headers), ArrayList(parameters),
            ArrayList(files))
        task.notificationConfig = UploadServiceConfig.notificationConfigFactory?.invoke(context, uploadId)
        UploadService.start(task)
        return uploadId
    }

    /** Starts the upload with an observer of its own events, alive as long as lifecycleOwner. */
    fun subscribe(context: Context, lifecycleOwner: LifecycleOwner, delegate: RequestObserverDelegate): RequestObserver {
        val id = uploadId
        val observer = RequestObserver(context, lifecycleOwner, delegate) { it.uploadId == id }
        startUpload()
        return observer
    }
}
