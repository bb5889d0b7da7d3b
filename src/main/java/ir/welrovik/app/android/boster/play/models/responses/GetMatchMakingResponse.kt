/*
 * Groups matchmaking data into three nullable lists: rooms as bare integers, available consoles,
 * and the user's matchmakings typed as Competition.
 */
package ir.welrovik.app.android.boster.play.models.responses

import ir.welrovik.app.android.boster.play.models.Competition
import ir.welrovik.app.android.boster.play.models.Console

import java.util.ArrayList

data class GetMatchMakingResponse(
    val rooms: ArrayList<Int>?,
    val consoles: ArrayList<Console>?,
    val userMatchmakings: ArrayList<Competition>?,
) : EnhancedResponse()
