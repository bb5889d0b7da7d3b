/*
 * Returns messages together with a separate users list, both nullable; nothing in this class links
 * entries across the two lists.
 */
package ir.welrovik.app.android.boster.play.models.responses

import ir.welrovik.app.android.boster.play.models.Message
import ir.welrovik.app.android.boster.play.models.User

import java.util.ArrayList

data class GetMessagesResponse(
    val messages: ArrayList<Message>?,
    val users: ArrayList<User>?
) : EnhancedResponse()
