/*
 * Immutable protest record tied to a match, holding the User and Match objects as well as their
 * ids.
 */
package ir.welrovik.app.android.boster.play.models

/**
 * Every field is nullable, and both scores are strings.
 */
data class Protest(
    val id: Int?,
    val matchId: Int?,
    val userId: Int?,
    val desc: String?,
    val adminComment: String?,
    val user: User?,
    val matchType: String?,
    val match: Match?,
    val score1: String?,
    val score2: String?,
    val status: String?,
    val statusText: String?,
    val statusColor: String?,
    val file: String?,
)
