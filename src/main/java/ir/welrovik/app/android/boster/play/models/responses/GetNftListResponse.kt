/*
 * Carries a nullable, mutable ArrayList of Nft on the EnhancedResponse base.
 */
package ir.welrovik.app.android.boster.play.models.responses

import ir.welrovik.app.android.boster.play.models.Nft
import java.util.ArrayList

data class GetNftListResponse (
    val nfts: ArrayList<Nft>?
) : EnhancedResponse()
