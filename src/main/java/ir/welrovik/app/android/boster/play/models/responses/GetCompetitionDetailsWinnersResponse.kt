/*
 * Carries winners as a nullable String-to-Int awards map plus nullable team and user lists, and
 * extends EnhancedResponse.
 */
package ir.welrovik.app.android.boster.play.models.responses

import ir.welrovik.app.android.boster.play.models.Team
import ir.welrovik.app.android.boster.play.models.User

import java.util.ArrayList

data class GetCompetitionDetailsWinnersResponse (
    val awards: Map<String, Int>?,
    val teams: ArrayList<Team>?,
    val users: ArrayList<User>?
) : EnhancedResponse()
