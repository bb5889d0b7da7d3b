/*
 * Wraps one nullable User value in an EnhancedResponse subtype.
 */
package ir.welrovik.app.android.boster.play.models.responses

import ir.welrovik.app.android.boster.play.models.User

data class SignupResponse(
        val user: User?
) : EnhancedResponse()
