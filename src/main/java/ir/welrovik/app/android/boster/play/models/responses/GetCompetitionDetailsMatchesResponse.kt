/*
 * Wraps a nullable list of matches for competition details and extends EnhancedResponse.
 */
package ir.welrovik.app.android.boster.play.models.responses

import ir.welrovik.app.android.boster.play.models.Match

import java.util.ArrayList

data class GetCompetitionDetailsMatchesResponse (
    val matches: ArrayList<Match>?
) : EnhancedResponse()
