/*
 * Loads the protests of a competition and shows them in the lstContent list through a
 * ProtestAdapter, narrowed by a user id and role held in fields. refresh() attaches a click
 * handler to the sort layout, reads the competition id from the arguments and loads. onSortChanged
 * takes the two values the sort dialog reports, stores them as userId and userRole and loads
 * again. Each load shows a loading dialog over layoutRoot, which the response and failure
 * callbacks dismiss, and API errors go to the host ThemedActivity.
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
import app.adapters.ProtestAdapter
import app.callbacks3.MultiClickListener
import app.competition.FragmentTabAdapter
import app.listeners.ThemedActivity
import app.network.ApiCall
import app.network.ApiClient
import app.network.ApiErrorHandler
import app.network.ApiResponse
import app.network.BosterApi
import app.widgets.LoadingDialog
import dialogs.SortDialog
import ir.welrovik.app.android.boster.play.R
import ir.welrovik.app.android.boster.play.models.responses.EnhancedResponse
import ir.welrovik.app.android.boster.play.models.responses.GetCompetitionDetailsProtestsResponse

/**
 * A simple [Fragment] subclass.
 *
 */
class CompetitionProtestsFragment : Fragment(), FragmentTabAdapter.Refreshable,
        SortDialog.SortDialogListener {
    /**
     * Filled by refresh() from the "competitionId" argument; it becomes 0 if the argument is
     * missing.
     */
    private var competitionId: Int? = null

    /**
     * Both null until onSortChanged sets them; sent as they are with every request.
     */
    @JvmField var userId: String? = null
    @JvmField var userRole: String? = null
    /**
     * Overwritten on every load; callbacks dismiss the dialog held here at the time they run.
     */
    private var loadingDialog: LoadingDialog? = null
    /**
     * Assigned only in onApiSuccess, so reading it before the first successful load throws.
     */
    private lateinit var adapter: ProtestAdapter

    companion object {
        const val defaultValue = 0
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_competition_protests, container, false)
    }

    private fun loadProtests() {
        loadingDialog = LoadingDialog.Factory.show(
                requireView().findViewById<CoordinatorLayout>(R.id.layoutRoot), false)

        // Uses the current competitionId, userId and userRole, so any change made before this call
        // shapes the request.
        val apiCall = (ApiClient.getInstance().getService().getCompetitionProtests(
                competitionId, userId, userRole))

        apiCall.enqueue(object: ApiErrorHandler<GetCompetitionDetailsProtestsResponse>() {
            override fun onResponse(call: ApiCall<GetCompetitionDetailsProtestsResponse>,
                                      response: ApiResponse<GetCompetitionDetailsProtestsResponse>) {
                super.onResponse(call, response)

                // Dismissal follows the base handler for any received response, whatever its
                // status.
                if(loadingDialog != null) {
                    loadingDialog!!.dismiss()
                }
            }

            override fun onFailure(call: ApiCall<GetCompetitionDetailsProtestsResponse>, t: Throwable) {
                super.onFailure(call, t)

                if(loadingDialog != null) {
                    loadingDialog!!.dismiss()
                }
            }

            override fun onApiError(response: EnhancedResponse?) {
                // Needs a ThemedActivity host; another activity type makes the cast throw.
                if(activity != null) {
                    (activity as ThemedActivity).handleErrorResponse(response)
                }
            }

            override fun onApiSuccess(response: ApiResponse<GetCompetitionDetailsProtestsResponse>) {
                // Returns early if the fragment lost its activity or view before the response
                // arrived, since both are required below.
                if(activity == null || view == null) return
                val apiResponse = response.body()
                // A null protests list keeps the previous adapter on the list.
                if(apiResponse?.protests != null) {
                    adapter = ProtestAdapter(requireActivity() as ThemedActivity,
                            apiResponse.protests)

                    val list = requireView().findViewById<ListView>(R.id.lstContent)
                    list.adapter = adapter
                }
            }
        })
    }

    override fun refresh() {
        // The listener is created anew on each refresh and replaces the earlier one.
        requireView().findViewById<LinearLayout>(R.id.layoutSort).setOnClickListener(MultiClickListener(2, this))

        this.competitionId = requireArguments().getInt("competitionId")
        this.loadProtests()
    }

    /**
     * The sort dialog's two values are stored as userId and userRole, then the list is reloaded.
     */
    override fun onSortChanged(userId: String?, userRole: String?) {
        this.userId = userId
        this.userRole = userRole
        this.loadProtests()
    }
}
