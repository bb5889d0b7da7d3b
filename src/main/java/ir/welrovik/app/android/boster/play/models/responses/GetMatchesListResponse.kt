/*
 * Carries a nullable list of Match entries; a null list is distinct from an empty one.
 */
package ir.welrovik.app.android.boster.play.models.responses

import ir.welrovik.app.android.boster.play.models.Match

import java.util.ArrayList

data class GetMatchesListResponse(
    val matches: ArrayList<Match>?
) : EnhancedResponse()
