/*
 * Pairs a coin amount with its price, both as nullable strings.
 */
package ir.welrovik.app.android.boster.play.models

data class Package(
    val coins:String?,
    val price:String?
)
