/*
 * Holds a status code and a coin amount stored as text, both nullable.
 */
package ir.welrovik.app.android.boster.play.models

data class Ads(
    val status: Int?,
    val coins: String?,
)
