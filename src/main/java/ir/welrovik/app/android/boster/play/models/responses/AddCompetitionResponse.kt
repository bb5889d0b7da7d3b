/*
 * Holds a nullable Int competitionId as an EnhancedResponse, so read it only after a null check.
 */
package ir.welrovik.app.android.boster.play.models.responses

data class AddCompetitionResponse(
    val competitionId: Int?
) : EnhancedResponse()
