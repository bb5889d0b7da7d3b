/*
 * Holds a nullable ArrayList of Clan, where both null and an empty list can occur.
 */
package ir.welrovik.app.android.boster.play.models.responses

import ir.welrovik.app.android.boster.play.models.Clan

data class ClansListResponse(
    val clans: ArrayList<Clan>?
) : EnhancedResponse()
