/*
 * Wraps one nullable Nft on the EnhancedResponse base; callers must null-check it.
 */
package ir.welrovik.app.android.boster.play.models.responses

import ir.welrovik.app.android.boster.play.models.Nft

data class GetNftDetailsResponse (
    val nft: Nft?
) : EnhancedResponse()
