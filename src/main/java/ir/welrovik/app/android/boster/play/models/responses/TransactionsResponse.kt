/*
 * Combines a Transaction list, a Float coin count and an Int userIsVerified value, each of them
 * nullable.
 */
package ir.welrovik.app.android.boster.play.models.responses

import ir.welrovik.app.android.boster.play.models.Transaction
import java.util.ArrayList

data class TransactionsResponse(
        val transactions: ArrayList<Transaction>?,
        val coins: Float?,
        val userIsVerified: Int?
) : EnhancedResponse()
