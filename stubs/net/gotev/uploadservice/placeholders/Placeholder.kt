// Stand-in for net.gotev.uploadservice.placeholders.Placeholder (UploadService 4, not served here): tokens
// the app writes into notification titles; the upload stand-in replaces them with live values.
package net.gotev.uploadservice.placeholders

import net.gotev.uploadservice.data.UploadInfo

enum class Placeholder(val value: String) {
    ElapsedTime("[[ELAPSED_TIME]]"),
    UploadRate("[[UPLOAD_RATE]]"),
    Progress("[[PROGRESS]]");

    override fun toString(): String = value

    companion object {
        /** The text with every token replaced by the upload's current figures. */
        @JvmStatic
        fun replace(text: String, info: UploadInfo): String {
            val seconds = info.elapsedTime / 1000
            val elapsed = if (seconds < 60) "$seconds s" else "${seconds / 60} min ${seconds % 60} s"
            val kbits = info.uploadRate
            val rate = if (kbits < 1000) String.format("%.0f kbit/s", kbits)
            else String.format("%.2f Mbit/s", kbits / 1000)
            return text.replace(ElapsedTime.value, elapsed)
                .replace(UploadRate.value, rate)
                .replace(Progress.value, "${info.progressPercent}%")
        }
    }
}
