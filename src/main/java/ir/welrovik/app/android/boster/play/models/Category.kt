/*
 * Plain category record; all four fields are nullable and read-only.
 */
package ir.welrovik.app.android.boster.play.models

data class Category(
    val id: Int?,
    val name: String?,
    val backgroundImage: String?,
    val icon: String?
)
