/*
 * Carries the terms reply as a single nullable rules string.
 */
package ir.welrovik.app.android.boster.play.models.responses

data class GetTermsResponse(val rules:String?) : EnhancedResponse()
