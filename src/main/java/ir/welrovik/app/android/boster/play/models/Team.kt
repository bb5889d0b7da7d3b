/*
 * Holds one team record. Every field defaults to null, so Team() can be built with no arguments.
 */
package ir.welrovik.app.android.boster.play.models

data class Team(
    val id: Int? = null,
    val leaderUserId: Int? = null,
    val competitionId: Int? = null,
    val name: String? = null,
    val icon: String? = null,
    val pivot: TeamPivot? = null
)
