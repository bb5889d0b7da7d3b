/*
 * Holds one airdrop record with its owner as a nested User, status text and colour, counts,
 * remaining time and string timestamps. Every field is nullable, so readers must handle missing
 * values.
 */
package ir.welrovik.app.android.boster.play.models

data class AirDrop(
    val id: String?,
    val name : String?,
    val userId : String?,
    val user : User?,
    val code: String?,
    val statusText: String?,
    val statusColor: String?,
    val count: Int?,
    val status: String?,
    val thumbnail: String?,
    val file: String?,
    val type: String?,
    val desc: String?,
    val remainingTime: Long?,
    val isRegister: Int?,
    val registrationCount: Int?,
    val supplyTime: String?,
    val createdAt: String?,
    val updatedAt: String?)
