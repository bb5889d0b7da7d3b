/*
 * Holds a coin package offer with its price as text and as an integer, plus sell count and goal.
 */
package ir.welrovik.app.android.boster.play.models

data class SpecialPackage(
    val coins: Int?,
    val price: String?,
    val priceInt: Int?,
    val sellCount: Int?,
    val sellCountGoal: Int?,
)
