/*
 * Describes one advertisement by id, type, file, display duration and URL, all nullable.
 */
package ir.welrovik.app.android.boster.play.models

data class Advertise(
    val id: Int?,
    val type:String?,
    val file: String?,
    val displayDuration : Int?,
    val url : String?
)
