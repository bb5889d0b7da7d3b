/*
 * Carries a nullable, mutable ArrayList of Shop on the EnhancedResponse base.
 */
package ir.welrovik.app.android.boster.play.models.responses

import ir.welrovik.app.android.boster.play.models.Shop
import java.util.ArrayList

data class GetShopsListResponse(
    val shops: ArrayList<Shop>?
) : EnhancedResponse()
