/*
 * Bundles the live section's packages, games, current live, auto-charge coins and period,
 * remaining time, training link and application package name into one response.
 */
package ir.welrovik.app.android.boster.play.models.responses

import ir.welrovik.app.android.boster.play.models.Live
import ir.welrovik.app.android.boster.play.models.LiveGame
import ir.welrovik.app.android.boster.play.models.LivePackage

import java.util.ArrayList

/**
 * All eight properties are nullable with no defaults, so callers must check each one before use.
 */
data class GetLiveMainResponse(
    val livePackages: ArrayList<LivePackage>?,
    val games: ArrayList<LiveGame>?,
    val live: Live?,
    val liveAutoChargeCoins: Int?,
    val liveAutoChargePeriod: Int?,
    val liveRemainingTime: String?,
    val trainingLink: String?,
    val applicationPackageName: String?,
) : EnhancedResponse()
