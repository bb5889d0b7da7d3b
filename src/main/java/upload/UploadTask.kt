/*
 * Runs one HTTP upload for a task and reports its outcome to the task's observers. The request
 * settings come from the job's extra data. performUpload works out the full body size first, then
 * sends the request, with this task serving as the progress listener and the upload callback.
 * onProgress adds up the bytes written and sends throttled progress events against that size.
 * After the server responds, success or error callbacks, optional file deletion and a final
 * completion callback follow, but only if the task was not stopped.
 */
package upload

import android.annotation.SuppressLint
import errors.ResponseWrapper
import http.HttpClient
import app.upload2.UploadJobImpl
import logging.Logger
import models.UploadRequest
import network.ProgressListener
import network.Uploader

abstract class UploadTask : BaseUploadTask(), ProgressListener, Uploader.UploadCallback {


    /**
     * Built on first access from the extra data. A "fixedLength" value is required. Headers or
     * params that fail to parse become an empty list instead of failing the upload.
     */
    val httpParams: UploadRequest by lazy {
        val extraData = params.extraData
        val method = extraData.getString("method")
        val values = extraData.values
        extraData.checkKey("fixedLength", true)
        val fixedLength = values["fixedLength"] as Boolean
        val headers = try {
            UploadRequest.parseNameValues(extraData.getArrayData("headers"))
        } catch (e: Throwable) {
            ArrayList()
        }
        val requestParams = try {
            UploadRequest.parseNameValues(extraData.getArrayData("params"))
        } catch (e: Throwable) {
            ArrayList()
        }
        UploadRequest(method,
                fixedLength,
                headers,
                requestParams)
    }

    /**
     * The task counts as finished as soon as shouldContinue turns false, whatever state the upload
     * is in.
     */
    override fun isFinished(): Boolean = !shouldContinue

    @SuppressLint("NewApi")
    override fun performUpload(httpStack: HttpClient) {
        Logger.debug(javaClass.simpleName, params.id) { "Started" }
        setAllFilesUploaded(false)
        // Total body size: request parameters, files with their headers, and the closing trailer
        val job = this as UploadJobImpl
        val paramsBytes = job.httpParams.params.map { job.paramBytes(it).size.toLong() }.sum()
        val filesBytes = job.params.files.map {
            val headerBytes = job.fileHeaderBytes(it).size.toLong()
            it.handler.size(job.context) + headerBytes + job.newLineBytes.size
        }.sum()
        // For example, params of 20 and 30 bytes plus one 1000-byte file with a 100-byte header
        // and a 2-byte newline, plus a 40-byte trailer, give 50 + 1102 + 40 = 1192. totalBytes is
        // set before the request because onProgress compares against it.
        totalBytes = filesBytes + paramsBytes + job.trailerBytes.size
        val request = httpStack.newRequest(params.id, httpParams.method, params.serverUrl)
        request.setHeaders(httpParams.headers.map { it.checkHeader(); it })
        request.setTotalBodyBytes(totalBytes, httpParams.fixedLength)
        // This call blocks until the server responds, and onProgress is driven from it while the
        // body is written.
        val startUpload = request.getResponse(this, this)
        Logger.debug(javaClass.simpleName, params.id) { "Server responded with code ${startUpload.code}" }
        // When the task was stopped during the upload, no observer hears about success, error or
        // completion.
        if (shouldContinue) {
            if (startUpload.code in 200..399) setAllFilesUploaded(true)
            Logger.debug(TAG, params.id) { "Upload completed with code ${startUpload.code}" }
            if (startUpload.code in 200..399) {
                if (params.autoDeleteFiles) {
                    val entries = params.files
                            .filter { it.properties["successful_upload"]?.toBoolean() ?: false }
                    entries.forEach {
                        if (it.handler.delete(context)) {
                            Logger.info(TAG, params.id) { "Deleted $it" }
                        } else {
                            Logger.error(TAG, params.id, null) { "Error while deleting $it" }
                        }
                    }
                }
                observers.forEach {
                    // Each observer call is wrapped on its own, so one failing observer does not
                    // stop the rest from being notified.
                    try {
                        it.onSuccess(uploadInfo, notificationId, notificationConfig, startUpload)
                    } catch (exception: Throwable) {
                        Logger.error(TAG, params.id, exception) { "Error while notifying observer" }
                    }
                }
            } else {
                observers.forEach {
                    try {
                        it.onError(uploadInfo, notificationId, notificationConfig, ResponseWrapper(startUpload))
                    } catch (exception: Throwable) {
                        Logger.error(TAG, params.id, exception) { "Error while notifying observer" }
                    }
                }
            }
            // onCompleted runs after the success callbacks and after the error callbacks alike.
            observers.forEach {
                try {
                    it.onCompleted(uploadInfo, notificationConfig)
                } catch (exception: Throwable) {
                    Logger.error(TAG, params.id, exception) { "Error while notifying observer" }
                }
            }
        }
    }

    override fun onProgress(bytesWritten: Int) {
        uploadedBytes += bytesWritten
        val currentTimeMillis = System.currentTimeMillis()
        // Skip the event until the interval has passed, unless everything has been sent
        if (uploadedBytes < totalBytes && currentTimeMillis < lastProgressNotificationTime + UploadConfig.progressInterval) return else lastProgressNotificationTime = currentTimeMillis
        Logger.debug(TAG, params.id) { "Uploaded $uploadedBytes of $totalBytes bytes" }
        observers.forEach { try {
            it.onProgress(uploadInfo, notificationId, notificationConfig)
        } catch (exception: Throwable) {
            Logger.error(TAG, params.id, exception) { "Error while notifying observer" }
        } }
    }
}
