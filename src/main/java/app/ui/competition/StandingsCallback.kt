/*
 * Handles the league standings response for a CompetitionListFragment. The fragment's presenter is
 * dismissed on any response or failure, and API errors are passed to the host ThemedActivity. On
 * success one list is built: a single header titled with the tab_table string, followed by every
 * competition user in response order, so users [a, b] give [header, a, b]. The list goes to
 * CompetitionListFragment.populateAdapter, and it is empty when competitionUsers is null.
 */
package app.ui.competition

import app.network.ApiCall
import app.network.ApiErrorHandler
import app.network.ApiResponse
import app.listeners.ThemedActivity
import ir.welrovik.app.android.boster.play.R
import ir.welrovik.app.android.boster.play.models.responses.EnhancedResponse
import ir.welrovik.app.android.boster.play.models.responses.GetCompetitionDetailsLeagueResponse

class StandingsCallback(val fragment: CompetitionListFragment)
    : ApiErrorHandler<GetCompetitionDetailsLeagueResponse>() {
    override fun onResponse(call: ApiCall<GetCompetitionDetailsLeagueResponse>,
                              response: ApiResponse<GetCompetitionDetailsLeagueResponse>) {
        super.onResponse(call, response)

        if(fragment.presenter != null) {
            fragment.presenter!!.dismiss()
        }
    }

    override fun onFailure(call: ApiCall<GetCompetitionDetailsLeagueResponse>, t: Throwable) {
        super.onFailure(call, t)

        if(fragment.presenter != null) {
            fragment.presenter!!.dismiss()
        }
    }


    override fun onApiError(response: EnhancedResponse?) {
        if(fragment.activity != null) {
            (fragment.activity as ThemedActivity).handleErrorResponse(response)
        }
    }

    override fun onApiSuccess(response: ApiResponse<GetCompetitionDetailsLeagueResponse>) {
        val apiResponse = response.body()
        val list = ArrayList<Any>()

        if(apiResponse?.competitionUsers != null) {
            // getString needs the fragment attached to a context; only one header is added because
            // the users form a single table.
            list.add(CompetitionListFragment.createHeaderUser(fragment.getString(R.string.tab_table)))

            for (user in apiResponse.competitionUsers) {
                list.add(user)
            }
        }

        CompetitionListFragment.populateAdapter(fragment, list)
    }

}
