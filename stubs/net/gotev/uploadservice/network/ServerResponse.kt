// Stand-in for net.gotev.uploadservice.network.ServerResponse (UploadService 4, not served here): the HTTP
// answer to an upload.
package net.gotev.uploadservice.network

class ServerResponse(val code: Int, val body: ByteArray, val headers: LinkedHashMap<String, String>) {
    val bodyString: String
        get() = String(body, Charsets.UTF_8)

    val isSuccessful: Boolean
        get() = code in 200..399
}
