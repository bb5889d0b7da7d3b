/*
 * Holds one participant's record in a competition: ids, game username, won, lost and tied counts,
 * goal totals, points and a nested User.
 */
package ir.welrovik.app.android.boster.play.models

/**
 * Every field is nullable and defaults to null except isHeader, which defaults to false; group,
 * isHeader and headerTitle are mutable and count in equals/hashCode.
 */
data class CompetitionUser(
        val id: Int? = null,
        val competitionId : Int?  = null,
        val userId: Int? = null,
        val gameUsername: String? = null,
        var group: Int? = null,
        val mat: Int? = null,
        val won: Int? = null,
        val lost: Int? = null,
        val tied: Int? = null,
        val nr: Int? = null,
        val points: Int? = null,
        val lastPointChange: Int? = null,
        val goalsScored: Int? = null,
        val goalsReceived: Int? = null,
        val createdAt: String? = null,
        val updatedAt: String? = null,
        val user: User? = null,
        var isHeader: Boolean? = false,
        var headerTitle: String? = null
)
