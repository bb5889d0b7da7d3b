/*
 * Wraps a single nullable Message as an EnhancedResponse subtype.
 */
package ir.welrovik.app.android.boster.play.models.responses

import ir.welrovik.app.android.boster.play.models.Message

data class SendMessageResponse(
        val item: Message?
) : EnhancedResponse()
