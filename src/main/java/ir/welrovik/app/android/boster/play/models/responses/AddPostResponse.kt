/*
 * Carries one nullable Post object inside an EnhancedResponse subclass with data-class value
 * equality.
 */
package ir.welrovik.app.android.boster.play.models.responses

import ir.welrovik.app.android.boster.play.models.Post

data class AddPostResponse(
    val post: Post?
) : EnhancedResponse()
