/*
 * Groups one conversation's data: the target User, a message with its type and seen value,
 * unread_count and timestamps.
 */
package ir.welrovik.app.android.boster.play.models

import java.util.Date

/**
 * No defaults, so callers must pass all ten arguments, each of which may be null.
 */
data class Conversation(val id: Int?,
                        val target: User?,
                        val message: String?,
                        val messageType:String?,
                        val date: Date?,
                        val seen:String?,
                        val unread_count:Int?,
                        val createdAtFa: String?,
                        val createdAt:String?,
                        val targetType:String?
                        )
