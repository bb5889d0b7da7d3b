/*
 * Carries a user's authentication steps as a nullable list of AuthStep.
 */
package ir.welrovik.app.android.boster.play.models.responses

import ir.welrovik.app.android.boster.play.models.AuthStep

data class GetUserAuthStepsResponse(val steps:ArrayList<AuthStep>?) : EnhancedResponse()
