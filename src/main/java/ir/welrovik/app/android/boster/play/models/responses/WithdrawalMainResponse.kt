/*
 * Data class carrying one nullable WithdrawalData value.
 */
package ir.welrovik.app.android.boster.play.models.responses

import ir.welrovik.app.android.boster.play.models.WithdrawalData

data class WithdrawalMainResponse(
    val data: WithdrawalData?
): EnhancedResponse()
