/*
 * Immutable record of a user's token with its contract, wallet and file, and every field is
 * nullable.
 */
package ir.welrovik.app.android.boster.play.models

data class Nft(
    val id:Int?,
    val userId:Int?,
    val name:String?,
    val contractAddress:String?,
    val wallet:String?,
    val tokenId:String?,
    val file:String?,
    val createdAt:String?,
    val updatedAt:String?
)
