/*
 * Carries one nullable Order as an EnhancedResponse, so check for null before using it.
 */
package ir.welrovik.app.android.boster.play.models.responses

import ir.welrovik.app.android.boster.play.models.Order

data class ChangeBasketCount(
    val order: Order?
) : EnhancedResponse()
