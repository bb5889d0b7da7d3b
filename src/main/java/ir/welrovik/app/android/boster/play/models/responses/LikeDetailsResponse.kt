/*
 * Carries the users in a like details reply as a nullable list.
 */
package ir.welrovik.app.android.boster.play.models.responses

import ir.welrovik.app.android.boster.play.models.User

data class LikeDetailsResponse(val users:ArrayList<User>?) : EnhancedResponse()
