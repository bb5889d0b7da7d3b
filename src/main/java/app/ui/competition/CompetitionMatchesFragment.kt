/*
 * Loads a competition's matches from the server and shows them in the lstContent list, filtered by
 * user, team and role and ordered by a sort field and order kept in this fragment's fields.
 * refresh() attaches the filter and sort click handlers, reads the competition id from the
 * arguments and starts the first load. onSortChanged and onMatchFilterChanged store the values
 * they receive and load again with them. Each load puts a loading dialog over layoutRoot, which
 * the response and failure callbacks dismiss, and API errors are passed to the host
 * ThemedActivity.
 */
package app.ui.competition

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ListView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.Fragment
import app.adapters.MatchAdapter
import app.callbacks.ViewClickDispatcher
import app.competition.FragmentTabAdapter
import app.listeners.ThemedActivity
import app.network.ApiCall
import app.network.ApiClient
import app.network.ApiErrorHandler
import app.network.ApiResponse
import app.network.BosterApi
import app.ui.handlers.FormClickListener
import app.widgets.LoadingDialog
import dialogs.MatchFilterDialog
import dialogs.SortDialog
import ir.welrovik.app.android.boster.play.R
import ir.welrovik.app.android.boster.play.models.responses.EnhancedResponse
import ir.welrovik.app.android.boster.play.models.responses.GetCompetitionDetailsMatchesResponse

/**
 * A simple [Fragment] subclass.
 *
 */
class CompetitionMatchesFragment : Fragment(), FragmentTabAdapter.Refreshable,
        SortDialog.SortDialogListener, MatchFilterDialog.MatchFilterListener {
    /**
     * Set by refresh() from the "competitionId" argument; reloads started by the sort or filter
     * callbacks reuse whatever value it holds at that moment.
     */
    private var competitionId: Int? = null

    /**
     * Filter values sent with every request; they start empty and are replaced together by
     * onMatchFilterChanged, which puts its third argument into userRole.
     */
    @JvmField var userId = ""
    @JvmField var userTeam: String? = ""
    @JvmField var userRole = ""
    /**
     * Sort values sent with every request, empty until onSortChanged sets them.
     */
    var sortField: String? = ""
    var sortOrder: String? = ""
    /**
     * Replaced by each load; the callbacks dismiss whatever dialog this field holds when they run.
     */
    private var loadingDialog: LoadingDialog? = null

    companion object {
        const val defaultValue = 0
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_competition_matches, container, false)
    }

    /**
     * Needs the fragment's view, because the dialog anchor is found through requireView(), which
     * throws if the view is gone.
     */
    private fun loadMatches() {
        loadingDialog = LoadingDialog.Factory.show(
                requireView().findViewById<CoordinatorLayout>(R.id.layoutRoot), false)

        val apiCall = (ApiClient.getInstance().getService()
                .getCompetitionMatches(competitionId, userId, userTeam, userRole, sortField, sortOrder))

        apiCall.enqueue(object : ApiErrorHandler<GetCompetitionDetailsMatchesResponse>() {
            override fun onResponse(call: ApiCall<GetCompetitionDetailsMatchesResponse>,
                                      response: ApiResponse<GetCompetitionDetailsMatchesResponse>) {
                super.onResponse(call, response)

                // Runs for every received response, success or error status, after the base
                // handler's own onResponse.
                if (loadingDialog != null) {
                    loadingDialog!!.dismiss()
                }
            }

            override fun onFailure(call: ApiCall<GetCompetitionDetailsMatchesResponse>, t: Throwable) {
                super.onFailure(call, t)

                if (loadingDialog != null) {
                    loadingDialog!!.dismiss()
                }
            }

            override fun onApiError(response: EnhancedResponse?) {
                // The host activity must be a ThemedActivity, or this cast throws.
                if (activity != null) {
                    (activity as ThemedActivity).handleErrorResponse(response)
                }
            }

            override fun onApiSuccess(response: ApiResponse<GetCompetitionDetailsMatchesResponse>) {
                val apiResponse = response.body()
                // A null matches list or a detached fragment leaves the current adapter in place.
                if (apiResponse?.matches != null && context != null) {
                    // A new MatchAdapter replaces the whole list each time rather than updating
                    // the old one.
                    requireView().findViewById<ListView>(R.id.lstContent).adapter =
                            MatchAdapter(requireContext(), apiResponse.matches, true)
                }
            }

        })
    }

    override fun refresh() {
        requireView().findViewById<LinearLayout>(R.id.layoutFilter).setOnClickListener(
                FormClickListener(6, this))

        requireView().findViewById<LinearLayout>(R.id.layoutSort).setOnClickListener(
                ViewClickDispatcher(this, 5))

        // getInt returns 0 when the key is absent, so competitionId is not null after this line.
        this.competitionId = requireArguments().getInt("competitionId")
        loadMatches()
    }

    /**
     * Stores the two sort values from the dialog and reloads with the current filter values
     * unchanged.
     */
    override fun onSortChanged(sortField: String?, sortOrder: String?) {
        this.sortField = sortField
        this.sortOrder = sortOrder
        this.loadMatches()
    }

    /**
     * Argument order matters: id goes to userId, userTeam to userTeam and username to userRole,
     * then the list reloads with the current sort.
     */
    override fun onMatchFilterChanged(id: String, userTeam: String, username: String) {
        this.userId = id
        this.userTeam = userTeam
        this.userRole = username
        this.loadMatches()
    }
}
