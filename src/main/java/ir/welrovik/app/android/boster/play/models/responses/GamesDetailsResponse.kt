/*
 * Wraps an optional Game in a response type built on EnhancedResponse.
 */
package ir.welrovik.app.android.boster.play.models.responses

import ir.welrovik.app.android.boster.play.models.Game

data class GamesDetailsResponse(val game: Game?): EnhancedResponse()
