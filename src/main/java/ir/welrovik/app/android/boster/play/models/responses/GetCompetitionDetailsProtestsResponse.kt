/*
 * Wraps a nullable list of protests for competition details and extends EnhancedResponse.
 */
package ir.welrovik.app.android.boster.play.models.responses

import ir.welrovik.app.android.boster.play.models.Protest

import java.util.ArrayList

data class GetCompetitionDetailsProtestsResponse (
    val protests: ArrayList<Protest>?
) : EnhancedResponse()
