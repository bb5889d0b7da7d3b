/*
 * Holds a nullable String address inside an EnhancedResponse subclass, so callers must handle
 * null.
 */
package ir.welrovik.app.android.boster.play.models.responses

data class ConnectWalletResponse(
    val address: String?
) : EnhancedResponse()
