/*
 * Holds a nullable ArrayList of User under requests, typed as an EnhancedResponse subclass.
 */
package ir.welrovik.app.android.boster.play.models.responses

import ir.welrovik.app.android.boster.play.models.User

data class ClanMembershipRequestsResponse(
    val requests: ArrayList<User>?
) : EnhancedResponse()
