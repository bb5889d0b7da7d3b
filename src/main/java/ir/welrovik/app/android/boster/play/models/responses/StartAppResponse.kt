/*
 * Pairs a nullable Int named activeService with nullable Settings under EnhancedResponse.
 */
package ir.welrovik.app.android.boster.play.models.responses

import ir.welrovik.app.android.boster.play.models.Settings

data class StartAppResponse(
        val activeService: Int?,
        val settings: Settings?
) : EnhancedResponse()
