/*
 * Holds a package's duration and coin amounts; changing isSelected also changes equals and
 * hashCode.
 */
package ir.welrovik.app.android.boster.play.models

data class LivePackage(
    val id: Int? = null,
    val duration: Int? = null,
    val durationText: String? = null,
    val coins: Int? = null,
    val discountedCoins: Int? = null,
    var isSelected: Boolean = false
)
