/*
 * Holds a game record whose only mutable field is the isSelected flag.
 */
package ir.welrovik.app.android.boster.play.models

data class LiveGame(
    val id: Int? = null,
    val name: String? = null,
    val image: String? = null,
    val packageName: String? = null,
    var isSelected: Boolean = false
)
