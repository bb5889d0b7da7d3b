// Stand-in for net.gotev.uploadservice.data.UploadInfo (UploadService 4, not served here): the state of one
// upload as observers see it.
package net.gotev.uploadservice.data

class UploadInfo(
    val uploadId: String,
    val startTime: Long,
    val uploadedBytes: Long,
    val totalBytes: Long,
    val files: List<UploadFile>
) {
    val elapsedTime: Long
        get() = System.currentTimeMillis() - startTime

    /** kbit/s since the start. */
    val uploadRate: Double
        get() {
            val ms = elapsedTime
            return if (ms <= 0) 0.0 else uploadedBytes * 8.0 / ms
        }

    val progressPercent: Int
        get() = if (totalBytes <= 0) 0 else (uploadedBytes * 100 / totalBytes).toInt()

    override fun toString(): String = "UploadInfo($uploadId, $uploadedBytes/$totalBytes bytes)"
}
