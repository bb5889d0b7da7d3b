/*
 * Groups search results by kind: users, posts, tags, shops, clans, and Product items held under
 * the name nfts.
 */
package ir.welrovik.app.android.boster.play.models.responses

import ir.welrovik.app.android.boster.play.models.Clan
import ir.welrovik.app.android.boster.play.models.Post
import ir.welrovik.app.android.boster.play.models.Product
import ir.welrovik.app.android.boster.play.models.Shop
import ir.welrovik.app.android.boster.play.models.Tag
import ir.welrovik.app.android.boster.play.models.User
import java.util.ArrayList

/**
 * Every list is nullable, so callers must tell a null category apart from an empty one.
 */
data class SearchResponse(
        val users: ArrayList<User>?,
        val posts: ArrayList<Post>?,
        val tags: ArrayList<Tag>?,
        val shops: ArrayList<Shop>?,
        val nfts: ArrayList<Product>?,
        val clans: ArrayList<Clan>?
) : EnhancedResponse()
