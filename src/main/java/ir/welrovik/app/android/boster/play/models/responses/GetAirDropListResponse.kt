/*
 * Holds a nullable ArrayList of AirDrop items; null and empty are distinct states.
 */
package ir.welrovik.app.android.boster.play.models.responses

import ir.welrovik.app.android.boster.play.models.AirDrop
import java.util.ArrayList

data class GetAirDropListResponse(
    val airdrops: ArrayList<AirDrop>?
) : EnhancedResponse()
