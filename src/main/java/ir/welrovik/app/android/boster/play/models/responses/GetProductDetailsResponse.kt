/*
 * Wraps one nullable Product on the EnhancedResponse base; callers must null-check it.
 */
package ir.welrovik.app.android.boster.play.models.responses

import ir.welrovik.app.android.boster.play.models.Product

data class GetProductDetailsResponse(
    val product: Product?
) : EnhancedResponse()
