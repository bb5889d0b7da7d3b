/*
 * Carries one nullable String named data on the EnhancedResponse base, with no further structure.
 */
package ir.welrovik.app.android.boster.play.models.responses

data class GetShopMainResponse(
    val data: String?
) : EnhancedResponse()
