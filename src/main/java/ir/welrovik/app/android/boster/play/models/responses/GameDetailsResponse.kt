package ir.welrovik.app.android.boster.play.models.responses

import ir.welrovik.app.android.boster.play.models.Game

/**
 * Carries one nullable Game inside an EnhancedResponse, and the data class gives value equality.
 */
data class GameDetailsResponse(
    val game: Game?
) : EnhancedResponse()
