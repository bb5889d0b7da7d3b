/*
 * Holds one post record; every property is nullable, so any may be absent, and as a data class it
 * compares and copies by value.
 */
package ir.welrovik.app.android.boster.play.models

data class Post(
        val id: Int?, val content: String?, val title: String?,
        val viewsCount: Int?, val type: String?, val user: User?,
        val comments: ArrayList<Comment>?, val likesCount: Int?,
        val donatesCount: Int?, val desc: String?, val isUploaded: Int?,
        val thumbnail: String?, val createdAt: String?, val tags: List<Tag>?,
        val directLink: String?, val duration: Int?
)
