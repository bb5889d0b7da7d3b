/*
 * Holds one shop banner entry. All four fields are nullable.
 */
package ir.welrovik.app.android.boster.play.models

data class ShopRotaryBanner(
    val id: Int?,
    val image: String?,
    val banner: String?,
    val name: String?,
)
