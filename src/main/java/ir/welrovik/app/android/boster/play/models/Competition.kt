/*
 * Holds one competition record as a data class whose fields are all nullable and default to null,
 * nesting game, console, user, extra data and a list of competition users.
 */
package ir.welrovik.app.android.boster.play.models

import java.util.ArrayList

/**
 * Every parameter defaults to null, so Competition() builds an empty instance. Only status is var,
 * and since data class equality covers it, changing status also changes equals and hashCode
 * results.
 */
data class Competition(
    val id: Int? = null,
    val name: String? = null,
    var status: String? = null,
    val type: String? = null,
    val userId: Int? = null,
    val gameId: Int? = null,
    val consoleId: Int? = null,
    val startDate: String? = null,
    val endDate: String? = null,
    val rules: String? = null,
    val description: String? = null,
    val capacity: Int? = null,
    val award1: Int? = null,
    val award2: Int? = null,
    val award3: Int? = null,
    val award4: Int? = null,
    val cost: String? = null,
    val oneRound: Any? = null,
    val image: String? = null,
    val banner: String? = null,
    val owner: Int? = null,
    val maxSpots: Int? = null,
    val startedAt: Any? = null,
    val typeText: String? = null,
    val statusText: String? = null,
    val isPublic: Int? = null,
    val statusColor: String? = null,
    val startDateFa: String? = null,
    val endDateFa: String? = null,
    val game: Game? = null,
    val console: Console? = null,
    val users: ArrayList<CompetitionUser>? = null,
    val user: User? = null,
    val extraData: ExtraData? = null,
)
