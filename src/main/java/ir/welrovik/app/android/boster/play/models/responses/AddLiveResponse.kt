/*
 * Carries one nullable Live object inside an EnhancedResponse subclass with data-class value
 * equality.
 */
package ir.welrovik.app.android.boster.play.models.responses

import ir.welrovik.app.android.boster.play.models.Live

data class AddLiveResponse(
    val live: Live?
) : EnhancedResponse()
