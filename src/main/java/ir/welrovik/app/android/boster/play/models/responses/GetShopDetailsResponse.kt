/*
 * Pairs a nullable Shop with a separate nullable markerUrl string on the EnhancedResponse base.
 */
package ir.welrovik.app.android.boster.play.models.responses

import ir.welrovik.app.android.boster.play.models.Shop

data class GetShopDetailsResponse(
    val shop: Shop?,
    val markerUrl: String?
) : EnhancedResponse()
