/*
 * Wraps a single nullable string payload on top of EnhancedResponse.
 */
package ir.welrovik.app.android.boster.play.models.responses

data class GetGameMainResponse(
    val data: String?
) : EnhancedResponse()
