/*
 * Carries one nullable Comment inside an EnhancedResponse, so check for null before use.
 */
package ir.welrovik.app.android.boster.play.models.responses

import ir.welrovik.app.android.boster.play.models.Comment

data class AddCommentResponse(
    val comment: Comment?
) : EnhancedResponse()
