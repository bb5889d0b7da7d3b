/*
 * Carries a nullable list of Live entries; a null list is distinct from an empty one.
 */
package ir.welrovik.app.android.boster.play.models.responses

import ir.welrovik.app.android.boster.play.models.Live

import java.util.ArrayList

data class GetLivesListResponse(
    val lives: ArrayList<Live>?
) : EnhancedResponse()
