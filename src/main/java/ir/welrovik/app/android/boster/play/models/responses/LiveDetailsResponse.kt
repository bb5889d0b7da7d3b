/*
 * Bundles a live's details reply: the Live itself, its comments and three Int values named
 * donated, liked and followed, all of them nullable.
 */
package ir.welrovik.app.android.boster.play.models.responses

import ir.welrovik.app.android.boster.play.models.Comment
import ir.welrovik.app.android.boster.play.models.Live

data class LiveDetailsResponse(val live:Live?
                               ,val donated:Int?
                               ,val liked:Int?,
                               val followed:Int?,
                               val comments:ArrayList<Comment>?): EnhancedResponse()
