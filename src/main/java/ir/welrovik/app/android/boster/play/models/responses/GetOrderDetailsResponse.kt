/*
 * Wraps one nullable Order on the EnhancedResponse base; callers must null-check it.
 */
package ir.welrovik.app.android.boster.play.models.responses

import ir.welrovik.app.android.boster.play.models.Order

data class GetOrderDetailsResponse(
    val order: Order?
) : EnhancedResponse()
