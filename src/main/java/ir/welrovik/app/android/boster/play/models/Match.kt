/*
 * Holds one match record with scores, dates, winner ids, and nested team, competition, user and
 * protest objects.
 */
package ir.welrovik.app.android.boster.play.models

/**
 * Every field defaults to null, so any subset may be absent. Because teams is a mutable ArrayList,
 * changing its contents changes this object's equals and hashCode.
 */
data class Match(
    val id: Int? = null,
    val status: String? = null,
    val competitionId: Int? = null,
    val startDate: String? = null,
    val endDate: String? = null,
    val score1: Int? = null,
    val score2: Int? = null,
    val winnerUserId: Int? = null,
    val winnerTeamId: Int? = null,
    val round: Int? = null,
    val group: Int? = null,
    val winnerPoint: Int? = null,
    val loserPoint: Int? = null,
    val resultSubmitterId: Int? = null,
    val nextMatchId: Int? = null,
    val statusText: String? = null,
    val statusColor: String? = null,
    val startDateFa: String? = null,
    val endDateFa: String? = null,
    val teams: ArrayList<Team>? = null,
    val competition: Competition? = null,
    val user1: User? = null,
    val user2: User? = null,
    val protest: Protest? = null
)
