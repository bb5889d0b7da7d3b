/*
 * Immutable promotion record: every field is nullable, and amount, coins and budgets are held as
 * strings.
 */
package ir.welrovik.app.android.boster.play.models

data class Promotion(
    val id:Int?,
    val user_id:String?,
    val target_type:String?,
    val target_id:String?,
    val type:String?,
    val amount:String?,
    val coins:String?,
    val budget:String?,
    val remain_budget:String?,
    val post: Post?,
    val used: Int?,
    val user: User?
)
