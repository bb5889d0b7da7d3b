/*
 * Carries a nullable, mutable ArrayList of Order on the EnhancedResponse base.
 */
package ir.welrovik.app.android.boster.play.models.responses

import ir.welrovik.app.android.boster.play.models.Order
import java.util.ArrayList

data class GetOrdersListResponse(
    val orders: ArrayList<Order>?
) : EnhancedResponse()
