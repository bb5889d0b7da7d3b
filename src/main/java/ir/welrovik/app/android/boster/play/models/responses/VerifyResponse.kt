/*
 * Data class carrying a single nullable apiToken string.
 */
package ir.welrovik.app.android.boster.play.models.responses

data class VerifyResponse(
    val apiToken: String?
): EnhancedResponse()
