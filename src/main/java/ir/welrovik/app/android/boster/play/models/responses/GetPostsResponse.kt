/*
 * Bundles two nullable counts, a nullable Settings and nullable lists of Post, Tag and User on the
 * EnhancedResponse base.
 */
package ir.welrovik.app.android.boster.play.models.responses

import ir.welrovik.app.android.boster.play.models.Post
import ir.welrovik.app.android.boster.play.models.Settings
import ir.welrovik.app.android.boster.play.models.Tag
import ir.welrovik.app.android.boster.play.models.User
import java.util.ArrayList

/**
 * A null count stays distinct from zero, so each caller decides how to treat a missing count.
 */
data class GetPostsResponse(
    val unseenNotificationsCount: Int?,
    val unreadChatMessagesCount: Int?,
    val settings: Settings?,
    val posts: ArrayList<Post>?,
    val recommendedTags: ArrayList<Tag>?,
    val userFollowings: ArrayList<User>?
) : EnhancedResponse()
