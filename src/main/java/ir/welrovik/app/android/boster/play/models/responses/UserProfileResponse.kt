/*
 * Data class pairing a nullable User, a nullable following count and a nullable list of Post.
 */
package ir.welrovik.app.android.boster.play.models.responses

import ir.welrovik.app.android.boster.play.models.Post
import ir.welrovik.app.android.boster.play.models.User

data class UserProfileResponse(
    val user: User?,
    val following: Int?,
    val posts: ArrayList<Post>?
): EnhancedResponse()
