/*
 * Holds a nullable ArrayList of Comment, and the list itself is mutable once received.
 */
package ir.welrovik.app.android.boster.play.models.responses

import ir.welrovik.app.android.boster.play.models.Comment

data class CommentsListResponse(
    val comments: ArrayList<Comment>?
) : EnhancedResponse()
