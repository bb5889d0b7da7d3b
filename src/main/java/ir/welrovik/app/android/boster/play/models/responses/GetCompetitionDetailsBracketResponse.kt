/*
 * Groups a nullable n, nested Match lists (a list of lists) and a string-to-string user map, each
 * independently nullable.
 */
package ir.welrovik.app.android.boster.play.models.responses

import ir.welrovik.app.android.boster.play.models.Match
import java.util.ArrayList

data class GetCompetitionDetailsBracketResponse(
    val n: Int?,
    val matches: ArrayList<ArrayList<Match>>?,
    val allCompUsers: Map<String, String>?
) : EnhancedResponse()
