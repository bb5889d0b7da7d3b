/*
 * Holds one tag as an id and text. Either may be null.
 */
package ir.welrovik.app.android.boster.play.models

data class Tag(
    val id: Int?,
    val tag: String?
)
