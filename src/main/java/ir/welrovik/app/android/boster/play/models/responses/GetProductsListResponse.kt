/*
 * Carries a nullable, mutable ArrayList of Product on the EnhancedResponse base.
 */
package ir.welrovik.app.android.boster.play.models.responses

import ir.welrovik.app.android.boster.play.models.Product
import java.util.ArrayList

data class GetProductsListResponse(
    val products: ArrayList<Product>?
) : EnhancedResponse()
