/*
 * Returns a flat, nullable list of CompetitionUser entries, matching the ladder response field for
 * field.
 */
package ir.welrovik.app.android.boster.play.models.responses

import ir.welrovik.app.android.boster.play.models.CompetitionUser
import java.util.ArrayList

data class GetCompetitionDetailsLeagueResponse(
    val competitionUsers: ArrayList<CompetitionUser>?
) : EnhancedResponse()
