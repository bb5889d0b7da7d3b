/*
 * Holds the details of one post alongside three Int values, a googleAdvertise Int and an Advertise
 * entry; all six fields are nullable.
 */
package ir.welrovik.app.android.boster.play.models.responses

import ir.welrovik.app.android.boster.play.models.Advertise
import ir.welrovik.app.android.boster.play.models.Post

data class PostDetailsResponse(
        val post: Post?,
        val liked: Int?,
        val followed: Int?,
        val donated: Int?,
        val googleAdvertise: Int?,
        val advertise: Advertise?
) : EnhancedResponse()
