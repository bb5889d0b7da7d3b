/*
 * Holds one transaction with a Float coin amount, descriptive text and a date string, all
 * nullable.
 */
package ir.welrovik.app.android.boster.play.models

data class Transaction(
    val id: Int?,
    val coins: Float?,
    val target_type_text: String?,
    val desc: String?,
    val date: String?
)
