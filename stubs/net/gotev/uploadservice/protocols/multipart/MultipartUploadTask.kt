// Stand-in for net.gotev.uploadservice.protocols.multipart.MultipartUploadTask (UploadService 4, not served
// here): sends the parameters and files as one multipart/form-data request with OkHttp, counting the bytes
// written for the progress events.
package net.gotev.uploadservice.protocols.multipart

import net.gotev.uploadservice.UploadTask
import net.gotev.uploadservice.network.ServerResponse
import okhttp3.Call
import okhttp3.Headers
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okio.Buffer
import okio.BufferedSink
import okio.ForwardingSink
import okio.buffer
import okio.source

open class MultipartUploadTask : UploadTask() {
    @Volatile
    private var call: Call? = null

    override fun performUpload(client: OkHttpClient): ServerResponse {
        val body = MultipartBody.Builder().setType(MultipartBody.FORM)
        params.requestParameters.forEach { (name, value) -> body.addFormDataPart(name, value) }
        params.files.forEach { file ->
            val handler = file.handler
            val type = (file.properties["multipartContentType"] ?: handler.contentType(context)).toMediaTypeOrNull()
            val size = handler.size(context)
            val part = object : RequestBody() {
                override fun contentType(): MediaType? = type
                override fun contentLength(): Long = size
                override fun writeTo(sink: BufferedSink) {
                    handler.stream(context).source().use { sink.writeAll(it) }
                }
            }
            body.addFormDataPart(
                file.properties["multipartParamName"] ?: "file",
                file.properties["multipartRemoteFileName"] ?: handler.name(context),
                part
            )
        }
        val multipart = body.build()
        totalBytes = multipart.contentLength()
        val counted = object : RequestBody() {
            override fun contentType(): MediaType? = multipart.contentType()
            override fun contentLength(): Long = multipart.contentLength()
            override fun writeTo(sink: BufferedSink) {
                val counting = object : ForwardingSink(sink) {
                    override fun write(source: Buffer, byteCount: Long) {
                        super.write(source, byteCount)
                        onBytesWritten(byteCount.toInt())
                    }
                }.buffer()
                multipart.writeTo(counting)
                counting.flush()
            }
        }
        val headers = Headers.Builder()
        params.headers.forEach { (name, value) -> headers.add(name, value) }
        val request = Request.Builder().url(params.serverUrl).headers(headers.build())
            .method(params.method, counted).build()
        val newCall = client.newCall(request)
        call = newCall
        if (!shouldContinue) newCall.cancel()
        newCall.execute().use { response ->
            val responseHeaders = LinkedHashMap<String, String>()
            response.headers.forEach { (name, value) -> responseHeaders[name] = value }
            return ServerResponse(response.code, response.body?.bytes() ?: ByteArray(0), responseHeaders)
        }
    }

    override fun abortRequest() {
        call?.cancel()
    }
}
