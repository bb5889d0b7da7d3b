/*
 * Returns a flat, nullable list of CompetitionUser entries, with the same shape as the league
 * response.
 */
package ir.welrovik.app.android.boster.play.models.responses

import ir.welrovik.app.android.boster.play.models.CompetitionUser
import java.util.ArrayList

data class GetCompetitionDetailsLadderResponse(
    val competitionUsers: ArrayList<CompetitionUser>?
) : EnhancedResponse()
