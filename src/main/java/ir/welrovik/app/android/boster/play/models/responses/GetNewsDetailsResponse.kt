/*
 * Wraps one nullable News on the EnhancedResponse base; callers must null-check it.
 */
package ir.welrovik.app.android.boster.play.models.responses

import ir.welrovik.app.android.boster.play.models.News

data class GetNewsDetailsResponse (
    val news: News?
) : EnhancedResponse()
