/*
 * Carries a notifications reply as a nullable list of Notification.
 */
package ir.welrovik.app.android.boster.play.models.responses

import ir.welrovik.app.android.boster.play.models.Notification

data class NotificationsListResponse(val notifications:ArrayList<Notification>?) : EnhancedResponse()
