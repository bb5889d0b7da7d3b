/*
 * Pairs a nullable list of BasketItem entries with a nullable Order; either may be absent
 * independently.
 */
package ir.welrovik.app.android.boster.play.models.responses

import ir.welrovik.app.android.boster.play.models.BasketItem
import ir.welrovik.app.android.boster.play.models.Order
import java.util.ArrayList

data class GetBasketResponse(
    val baskets: ArrayList<BasketItem>?,
    val order: Order?
) : EnhancedResponse()
