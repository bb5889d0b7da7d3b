/*
 * Immutable notification record nesting the acting User, the target Post and NotificationData, and
 * every field is nullable, with seen held as an Int.
 */
package ir.welrovik.app.android.boster.play.models

data class Notification(
        val id: Int?,
        val userId: Int?,
        val url: String?,
        val title: String?,
        val message: String?,
        val targetType: String?,
        val targetId: Int?,
        val seen: Int?,
        val actionUser: User?,
        val target: Post?,
        val createdAt2: String?,
        val platform: String?,
        val notifData: NotificationData?
)
