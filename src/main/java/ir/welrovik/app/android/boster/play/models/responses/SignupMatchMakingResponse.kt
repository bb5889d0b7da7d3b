/*
 * Wraps one nullable Competition value and adds no other fields to EnhancedResponse.
 */
package ir.welrovik.app.android.boster.play.models.responses

import ir.welrovik.app.android.boster.play.models.Competition

data class SignupMatchMakingResponse(
        val competition: Competition?
) : EnhancedResponse()
