/*
 * Carries competition participants as separate nullable team and user lists and extends
 * EnhancedResponse; either list may be null.
 */
package ir.welrovik.app.android.boster.play.models.responses

import ir.welrovik.app.android.boster.play.models.Team
import ir.welrovik.app.android.boster.play.models.User

import java.util.ArrayList

data class GetCompetitionDetailsPlayersResponse (
    val teams: ArrayList<Team>?,
    val users: ArrayList<User>?
) : EnhancedResponse()
