/*
 * Pairs a nullable Match with its protest submission cost, which is kept as a string.
 */
package ir.welrovik.app.android.boster.play.models.responses

import ir.welrovik.app.android.boster.play.models.Match

data class GetMatchDetailsResponse(
    val match: Match?,
    val protestSubmissionCost: String?
) : EnhancedResponse()
