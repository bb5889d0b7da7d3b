/*
 * Immutable news item record with an optional Category, and every field may be null.
 */
package ir.welrovik.app.android.boster.play.models

data class News(
    val id:Int?,
    val title:String?,
    val image:String?,
    val date:String?,
    val tags:String?,
    val text:String?,
    val date_fa:String?,
    val category:Category?
)
