/*
 * Console with an id, name and two logos; every field defaults to null.
 */
package ir.welrovik.app.android.boster.play.models

data class Console(
    val id: Int? = null,
    val name: String? = null,
    val logoColored : String?  = null,
    val logoLight: String? = null
)
