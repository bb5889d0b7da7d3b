/*
 * Holds groups as a nullable list of lists, each inner list holding CompetitionUser entries.
 */
package ir.welrovik.app.android.boster.play.models.responses

import ir.welrovik.app.android.boster.play.models.CompetitionUser
import java.util.ArrayList

data class GetCompetitionDetailsGroupResponse(
    val groups: ArrayList<ArrayList<CompetitionUser>>?
) : EnhancedResponse()
