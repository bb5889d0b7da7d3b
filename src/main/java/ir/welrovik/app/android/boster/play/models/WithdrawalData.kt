/*
 * Carries withdrawal limits, coin balances and bank details; every field is nullable but has no
 * default, so all must be passed.
 */
package ir.welrovik.app.android.boster.play.models

data class WithdrawalData(
    val minimumWithdrawal: Float?,
    val coinPrice: Int?,
    val commission: Float?,
    val coins: Float?,
    val blockedCoins: Float?,
    val cardNumber: String?,
    val ibanNumer: String?
)
