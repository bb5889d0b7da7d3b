/*
 * Shows a paged list of matches, filtered by status and optionally limited to the user's own
 * matches. refresh, the Refreshable hook, binds a new MatchAdapter over the shared matches list,
 * installs a scroll listener that pages when the last row is visible, and starts a load.
 * loadMatches sends matches.size as the offset, appends the result, and manages the empty state
 * and the end flag. The loading flag and the dialog are cleared on any response or failure.
 */
package app.ui.competition

import android.content.res.TypedArray
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AbsListView
import android.widget.ListView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.Fragment
import app.adapters.MatchAdapter
import app.competition.FragmentTabAdapter
import retrofit2.Call
import retrofit2.Response
import app.listeners.ThemedActivity
import app.network.ApiClient
import app.network.ApiErrorHandler
import app.network.BosterApi
import app.widgets.EmptyStateView
import app.widgets.LoadingDialog
import ir.welrovik.app.android.boster.play.R
import ir.welrovik.app.android.boster.play.models.Match
import ir.welrovik.app.android.boster.play.models.responses.EnhancedResponse
import ir.welrovik.app.android.boster.play.models.responses.GetMatchesListResponse

class MatchesListFragment : Fragment(), FragmentTabAdapter.Refreshable {

    companion object Factory {
        const val NONE = 0

        /**
         * Any non-null justMyMatches string is stored as 1 and null as NONE, so the string's
         * content is ignored. status may be null.
         */
        fun newInstance(status: String?, justMyMatches: String?): MatchesListFragment {

            val bundle = Bundle()
            bundle.putString("status", status)
            bundle.putInt("justMyMatches", if (justMyMatches == null) NONE else 1)

            val fragment = MatchesListFragment()
            fragment.arguments = bundle

            return fragment
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    var adapter: MatchAdapter? = null
    private var loadingIndicator: LoadingDialog? = null
    /**
     * loading starts true and is cleared only in the load callbacks. noMoreMatches stays set once
     * an empty page has arrived.
     */
    private var loading = true
    private var noMoreMatches = false
    private var emptyView: EmptyStateView? = null
    private val matches: ArrayList<Match> = arrayListOf()

    override fun refresh() {
        // Each refresh makes a new adapter over the same matches list, which is not cleared. Rows
        // already loaded stay, and the next load continues from matches.size.
        adapter = MatchAdapter(requireContext(), matches, false)
        view?.findViewById<ListView>(R.id.lstContent)?.adapter = adapter
        view?.findViewById<ListView>(R.id.lstContent)?.setOnScrollListener(object : AbsListView.OnScrollListener {
            override fun onScrollStateChanged(view: AbsListView, scrollState: Int) {}
            override fun onScroll(view: AbsListView, firstVisibleItem: Int, visibleItemCount: Int, totalItemCount: Int) {
                // Paging starts when the last visible position reaches the final row. For example,
                // first 10, visible 5 and count 15 give 15 > 14, so a page is requested.
                val lastInScreen = firstVisibleItem + visibleItemCount
                if (!loading && !noMoreMatches && lastInScreen > adapter!!.getCount() - 1) {
                    loadMatches()
                    // Setting loading after the call is enough because Retrofit delivers enqueue
                    // callbacks on the main thread, after this scroll callback returns.
                    loading = true
                }
            }
        })

        loadMatches()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_matches_list, container, false)
    }

    private fun loadMatches() {
        // A new LoadingDialog is created for each load and stored in loadingIndicator, which the
        // callbacks dismiss.
        loadingIndicator = LoadingDialog.Factory.create(view?.findViewById<CoordinatorLayout>(R.id.layoutRoot), false)
        val api = ApiClient.getInstance().getService()
        // Bundle.getString with a default returns "" when the key is missing or holds null, so a
        // null status is sent as "".
        val status = arguments?.getString("status", "")
        val justMyMatches = arguments?.getInt("justMyMatches", NONE)
        // The offset is matches.size: with 15 items held, the next request starts at 15.
        val call: Call<GetMatchesListResponse> = api.getMatches(status, justMyMatches, matches.size)
        call.enqueue(object : ApiErrorHandler<GetMatchesListResponse>() {
            override fun onResponse(call: Call<GetMatchesListResponse>, response: Response<GetMatchesListResponse>) {
                super.onResponse(call, response)
                loading = false
                loadingIndicator?.dismiss()
            }

            override fun onFailure(call: Call<GetMatchesListResponse>, t: Throwable) {
                super.onFailure(call, t)
                loading = false
                loadingIndicator?.dismiss()
            }

            override fun onApiSuccess(response: Response<GetMatchesListResponse>) {
                val body: GetMatchesListResponse? = response.body()
                if (body?.matches != null) {
                    matches.addAll(body.matches)
                    adapter?.notifyDataSetChanged()

                    // The empty state appears only while the whole list is still empty. The icon
                    // comes from a theme attribute, with -1 if the theme lacks it, and the
                    // TypedArray is recycled after reading.
                    if (matches.size == 0 && activity != null) {
                        emptyView = EmptyStateView.Factory.create(view?.findViewById<CoordinatorLayout>(R.id.layoutRoot))
                        val arr: TypedArray = requireContext().theme.obtainStyledAttributes(intArrayOf(R.attr.ic_no_competition))
                        val icon = arr.getResourceId(0, -1)
                        arr.recycle()
                        emptyView?.setIcon(icon)
                        emptyView?.setMessage(getString(R.string.no_match))
                    } else emptyView?.hide()

                    // An empty page sets noMoreMatches, which stops the scroll listener from
                    // requesting further pages.
                    if (body.matches.isEmpty()) noMoreMatches = true
                }
            }

            // When there is no activity, the nullable cast yields null and the handler call is
            // skipped.
            override fun onApiError(response: EnhancedResponse) {
                (activity as ThemedActivity?)?.handleErrorResponse(response)
            }
        })
    }

}
