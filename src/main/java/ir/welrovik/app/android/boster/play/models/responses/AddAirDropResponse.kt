/*
 * Wraps a nullable String id in an EnhancedResponse subclass, so callers must handle null.
 */
package ir.welrovik.app.android.boster.play.models.responses

data class AddAirDropResponse(
    val id: String?
) : EnhancedResponse()
