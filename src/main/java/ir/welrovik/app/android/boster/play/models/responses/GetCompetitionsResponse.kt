/*
 * Holds nullable competition and console lists together and extends EnhancedResponse; callers must
 * check both for null.
 */
package ir.welrovik.app.android.boster.play.models.responses

import ir.welrovik.app.android.boster.play.models.Competition
import ir.welrovik.app.android.boster.play.models.Console

import java.util.ArrayList

data class GetCompetitionsResponse (
    val competitions: ArrayList<Competition>?,
    val consoles: ArrayList<Console>?
) : EnhancedResponse()
