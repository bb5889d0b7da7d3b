/*
 * Data class carrying a nullable list of User objects.
 */
package ir.welrovik.app.android.boster.play.models.responses

import ir.welrovik.app.android.boster.play.models.User

data class ViewDetailsResponse(
    val users: ArrayList<User>?
): EnhancedResponse()
