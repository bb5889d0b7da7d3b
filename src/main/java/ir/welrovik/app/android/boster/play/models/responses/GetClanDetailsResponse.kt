/*
 * Returns a nullable Clan plus a separate nullable userClanRank, which callers must check apart.
 */
package ir.welrovik.app.android.boster.play.models.responses

import ir.welrovik.app.android.boster.play.models.Clan

data class GetClanDetailsResponse(
    val clan: Clan?,
    val userClanRank: Int?
) : EnhancedResponse()
