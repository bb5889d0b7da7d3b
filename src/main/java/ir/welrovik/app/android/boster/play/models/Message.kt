/*
 * Immutable message record linking a sender and a target, and every field is nullable.
 */
package ir.welrovik.app.android.boster.play.models

import java.util.Date

data class Message
(
    val id:String?,
    val targetId:String?,
    val senderId:String?,
    val message:String?,
    val messageType:String?,
    val date: Date?,
    val createdAtFa:String?
)
