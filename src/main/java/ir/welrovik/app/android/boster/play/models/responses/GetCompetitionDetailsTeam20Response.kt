/*
 * Pairs a nullable match list with a nullable competition and extends EnhancedResponse; callers
 * must check both fields for null.
 */
package ir.welrovik.app.android.boster.play.models.responses

import ir.welrovik.app.android.boster.play.models.Competition
import ir.welrovik.app.android.boster.play.models.Match

import java.util.ArrayList

data class GetCompetitionDetailsTeam20Response (
    val matches: ArrayList<Match>?,
    val competition: Competition?
) : EnhancedResponse()
