/*
 * Pairs a nullable Competition with a separate nullable integer match id.
 */
package ir.welrovik.app.android.boster.play.models.responses

import ir.welrovik.app.android.boster.play.models.Competition

data class GetMatchmakingDetailsResponse(
    val competition: Competition?,
    val matchId: Int?
) : EnhancedResponse()
