/*
 * Carries a single nullable AirDrop, so callers must check it before use.
 */
package ir.welrovik.app.android.boster.play.models.responses

import ir.welrovik.app.android.boster.play.models.AirDrop

data class GetAirDropDetailsResponse(
    val airdrop: AirDrop?
) : EnhancedResponse()
