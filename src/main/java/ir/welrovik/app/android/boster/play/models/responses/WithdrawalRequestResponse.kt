/*
 * Data class carrying one nullable Post value.
 */
package ir.welrovik.app.android.boster.play.models.responses

import ir.welrovik.app.android.boster.play.models.Post

data class WithdrawalRequestResponse(
    val post: Post?
): EnhancedResponse()
