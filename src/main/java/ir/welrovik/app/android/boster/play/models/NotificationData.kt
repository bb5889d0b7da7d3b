/*
 * Nullable type and status pair that Notification holds as notifData.
 */
package ir.welrovik.app.android.boster.play.models

data class NotificationData(
        val type: String?,
        val status: String?
)
