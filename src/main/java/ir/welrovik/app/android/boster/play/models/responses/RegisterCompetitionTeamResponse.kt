/*
 * Carries an optional team id that defaults to null if absent.
 */
package ir.welrovik.app.android.boster.play.models.responses

data class RegisterCompetitionTeamResponse(val teamId: Int? = null) : EnhancedResponse()
