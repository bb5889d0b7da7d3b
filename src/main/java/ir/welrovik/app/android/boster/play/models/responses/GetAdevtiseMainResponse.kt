/*
 * Wraps one nullable AdvertiseMain under the data field, adding EnhancedResponse's shared members.
 */
package ir.welrovik.app.android.boster.play.models.responses

import ir.welrovik.app.android.boster.play.models.AdvertiseMain

data class GetAdevtiseMainResponse(
    val data: AdvertiseMain?
) : EnhancedResponse()
