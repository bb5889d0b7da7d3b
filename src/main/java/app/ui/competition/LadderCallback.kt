/*
 * Handles the ladder response for a CompetitionScheduleFragment. The fragment's presenter is
 * dismissed when any response or failure arrives, and API errors are passed to the host
 * ThemedActivity. On success a LadderAdapter is built from the competition users and the
 * fragment's competition id, stored on the fragment and set on its lstContent list.
 */
package app.ui.competition

import app.adapters.LadderAdapter
import app.listeners.ThemedActivity
import app.network.ApiCall
import app.network.ApiErrorHandler
import app.network.ApiResponse
import android.widget.ListView
import ir.welrovik.app.android.boster.play.R
import ir.welrovik.app.android.boster.play.models.responses.EnhancedResponse
import ir.welrovik.app.android.boster.play.models.responses.GetCompetitionDetailsLadderResponse

class LadderCallback(val fragment: CompetitionScheduleFragment)
    : ApiErrorHandler<GetCompetitionDetailsLadderResponse>() {
    override fun onResponse(call: ApiCall<GetCompetitionDetailsLadderResponse>,
                              response: ApiResponse<GetCompetitionDetailsLadderResponse>) {
        super.onResponse(call, response)

        // Checked each time because the fragment may hold no presenter when the callback runs.
        if(fragment.presenter != null) {
            fragment.presenter!!.dismiss()
        }
    }

    override fun onFailure(call: ApiCall<GetCompetitionDetailsLadderResponse>, t: Throwable) {
        super.onFailure(call, t)

        if(fragment.presenter != null) {
            fragment.presenter!!.dismiss()
        }
    }


    override fun onApiError(response: EnhancedResponse?) {
        // Requires the host activity to be a ThemedActivity; otherwise the cast throws.
        if(fragment.activity != null) {
            (fragment.activity as ThemedActivity).handleErrorResponse(response)
        }
    }

    override fun onApiSuccess(response: ApiResponse<GetCompetitionDetailsLadderResponse>) {
        val apiResponse = response.body()
        // Needs both the users and the fragment's competition id, and the fragment's activity
        // and view. If any is missing, the current list adapter is left unchanged.
        if(apiResponse?.competitionUsers != null && fragment.competitionId != null
                && fragment.activity != null && fragment.view != null) {
            val users = apiResponse.competitionUsers
            // Not null here, because the condition above tested it.
            val competitionId = fragment.competitionId!!
            // The new adapter replaces fragment.adapter before it is attached, so the fragment and
            // the list share the same instance.
            fragment.adapter = LadderAdapter(fragment.requireActivity() as ThemedActivity,
                    users, competitionId)

            // The fragment's view was checked above to still exist when the response arrives.
            val list = fragment.requireView().findViewById<ListView>(R.id.lstContent)
            list.adapter = fragment.adapter
        }
    }

}
