/*
 * Handles the competition groups response for a CompetitionListFragment. The fragment's presenter
 * is dismissed on any response or failure, and API errors go to the host ThemedActivity. On
 * success the groups are flattened into one list in which each group's users follow a header, so
 * groups [[a, b], [c]] become [Group #1, a, b, Group #2, c]. The list is handed to
 * CompetitionListFragment.populateAdapter even when it is empty because groups was null.
 */
package app.ui.competition

import app.network.ApiCall
import app.network.ApiErrorHandler
import app.network.ApiResponse
import app.listeners.ThemedActivity
import ir.welrovik.app.android.boster.play.models.responses.EnhancedResponse
import ir.welrovik.app.android.boster.play.models.responses.GetCompetitionDetailsGroupResponse

class GroupsCallback(val fragment: CompetitionListFragment)
    : ApiErrorHandler<GetCompetitionDetailsGroupResponse>() {
    override fun onResponse(call: ApiCall<GetCompetitionDetailsGroupResponse>,
                              response: ApiResponse<GetCompetitionDetailsGroupResponse>) {
        super.onResponse(call, response)

        if(fragment.presenter != null) {
            fragment.presenter!!.dismiss()
        }
    }

    override fun onFailure(call: ApiCall<GetCompetitionDetailsGroupResponse>, t: Throwable) {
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

    override fun onApiSuccess(response: ApiResponse<GetCompetitionDetailsGroupResponse>) {
        val apiResponse = response.body()
        val list = ArrayList<Any>()

        if(apiResponse?.groups != null) {
            for ((i, group) in apiResponse.groups.withIndex()) {
                // Numbering starts at 1 because i is the zero-based index from withIndex().
                list.add(CompetitionListFragment.createHeaderUser("Group #" + (i + 1)))

                for (user in group) {
                    list.add(user)
                }
            }
        }

        CompetitionListFragment.populateAdapter(fragment, list)
    }

}
