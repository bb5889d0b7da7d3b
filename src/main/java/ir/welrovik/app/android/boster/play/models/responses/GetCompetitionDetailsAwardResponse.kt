/*
 * Holds a nullable map from string keys to integer award values.
 */
package ir.welrovik.app.android.boster.play.models.responses

data class GetCompetitionDetailsAwardResponse(
    val awards: Map<String, Int>?
) : EnhancedResponse()
