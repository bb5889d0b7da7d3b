/*
 * Holds a nullable string payload plus nullable counts of unseen notifications and unread chat
 * messages.
 */
package ir.welrovik.app.android.boster.play.models.responses

data class GetExplorePageResponse(
    val data: String?,

    val unseenNotificationsCount: Int?,
    val unreadChatMessagesCount: Int?
) : EnhancedResponse()
