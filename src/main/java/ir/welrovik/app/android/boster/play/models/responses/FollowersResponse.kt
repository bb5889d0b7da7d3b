package ir.welrovik.app.android.boster.play.models.responses

import ir.welrovik.app.android.boster.play.models.User

/**
 * Holds a nullable ArrayList of User under users, typed as an EnhancedResponse subclass.
 */
data class FollowersResponse(
    val users: ArrayList<User>?
) : EnhancedResponse()
