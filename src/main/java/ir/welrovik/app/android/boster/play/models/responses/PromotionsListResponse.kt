/*
 * Wraps a nullable list of Promotion items as an EnhancedResponse subtype.
 */
package ir.welrovik.app.android.boster.play.models.responses

import ir.welrovik.app.android.boster.play.models.Promotion
import java.util.ArrayList

data class PromotionsListResponse(val promotions: ArrayList<Promotion>?) : EnhancedResponse()
