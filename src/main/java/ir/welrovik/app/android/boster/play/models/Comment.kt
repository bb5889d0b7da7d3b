/*
 * Plain comment record whose replies field holds further Comment objects, so replies can nest to
 * any depth.
 */
package ir.welrovik.app.android.boster.play.models

import java.util.ArrayList

data class Comment(
    val id: Int?,
    val user: User?,
    val createdAt: String?,
    val comment: String?,
    val replies: ArrayList<Comment>?,
    val targetId: Int?,
)
