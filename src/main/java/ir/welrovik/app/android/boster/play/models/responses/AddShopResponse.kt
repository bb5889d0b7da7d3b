/*
 * Holds a nullable Int shopId as an EnhancedResponse, so read it only after a null check.
 */
package ir.welrovik.app.android.boster.play.models.responses

data class AddShopResponse(
    val shopId: Int?
) : EnhancedResponse()
