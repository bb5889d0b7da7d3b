/*
 * Holds the main competition details and extends EnhancedResponse; every field is nullable, so
 * readers must check each one for null.
 */
package ir.welrovik.app.android.boster.play.models.responses

import ir.welrovik.app.android.boster.play.models.Competition
import ir.welrovik.app.android.boster.play.models.Team

/**
 * Every field except competition defaults to null.
 */
data class GetCompetitionDetailsMainResponse (
    val competition: Competition?,
    val filledCapacityCount: Int? = null,
    val filledCapacityPercent: Int? = null,
    val userSignedUp: Boolean? = null,
    val userBoughtSpots: Int? = null,
    val currentUserTeam: Team? = null
) : EnhancedResponse()
