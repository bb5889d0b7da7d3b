package ir.welrovik.app.android.boster.play.models.responses

import ir.welrovik.app.android.boster.play.models.Game

/**
 * Holds a nullable ArrayList of Game, and data-class equality compares the list contents.
 */
data class GamesResponse(
    val games: ArrayList<Game>?
) : EnhancedResponse()
