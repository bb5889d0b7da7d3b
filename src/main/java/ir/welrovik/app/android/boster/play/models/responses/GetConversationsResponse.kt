/*
 * Wraps a nullable list of conversations and extends EnhancedResponse; callers must check it for
 * null.
 */
package ir.welrovik.app.android.boster.play.models.responses

import ir.welrovik.app.android.boster.play.models.Conversation

import java.util.ArrayList

data class GetConversationsResponse (
    val conversations: ArrayList<Conversation>?
) : EnhancedResponse()
