/*
 * Shows a paged, filterable list of competitions with a row of console filter icons. Paging is
 * offset-based: loadCompetitions sends competitions.size as the offset and appends each returned
 * page to the same list the adapter was given. Each successful response also rebuilds the console
 * row, shows or hides the empty state, and sets endReached once a page comes back empty. The
 * loading flag and the refresh spinner are cleared on every response or failure.
 */
package app.ui.competition

import android.content.res.TypedArray
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.Fragment
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.adapters.CompetitionAdapter
import retrofit2.Call
import retrofit2.Response
import app.listeners.ThemedActivity
import app.listeners.MultiActionClickListener2
import app.listeners3.MultiClickListener
import app.network.ApiClient
import app.network.ApiErrorHandler
import app.network.BosterApi
import app.widgets.EmptyStateView
import com.bumptech.glide.Glide
import ir.welrovik.app.android.boster.play.R
import ir.welrovik.app.android.boster.play.models.Competition
import ir.welrovik.app.android.boster.play.models.Console
import ir.welrovik.app.android.boster.play.models.responses.EnhancedResponse
import ir.welrovik.app.android.boster.play.models.responses.GetCompetitionsResponse

class CompetitionsListFragment : Fragment() {

    companion object Factory {
        const val REQUEST_TYPE: Int = 0

        const val NONE = 0

        /**
         * Arguments are kept in a Bundle so they survive fragment re-creation. The defaults are an
         * empty game id and NONE (0) for both flags; a 1 in either flag hides the tab row in
         * onViewCreated.
         */
        fun newInstance(gameId: String = "", justMyCompetitions: Int = NONE, justOwnerCompetitions: Int = NONE): CompetitionsListFragment {

            val bundle = Bundle()
            bundle.putString("gameId", gameId)
            bundle.putInt("justMyCompetitions", justMyCompetitions)
            bundle.putInt("justOwnerCompetitions", justOwnerCompetitions)

            val fragment = CompetitionsListFragment()
            fragment.arguments = bundle

            return fragment
        }

    }

    @JvmField var adapter: CompetitionAdapter? = null
    @JvmField var competitions: ArrayList<Competition> = arrayListOf()
    @JvmField var loading = true
    @JvmField var endReached = false
    var justMyCompetitions: Int = 0
    var justOwnerCompetitions: Int = 0
    lateinit var gameId: String
    /**
     * Sent with each request; a console icon is highlighted when its id, as a string, equals this
     * value.
     */
    @JvmField var selectedConsoleId: String? = null
    var emptyView: EmptyStateView? = null

    /**
     * Holds the console icons from the latest rebuild so resetTagBackgrounds can restyle them; it
     * is cleared and refilled each time the console row is rebuilt.
     */
    val consoleViews = arrayListOf<ImageView>()
    val consoleClickListener = MultiActionClickListener2(8, this)
    /**
     * The search text and ordering are passed unchanged to the competitions request.
     */
    var searchText = ""
    var orderBy = ""

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Each resume shows the refresh spinner and requests from the current offset. The list is not
     * cleared here, so held competitions stay and any new ones are appended after them.
     */
    override fun onResume() {
        super.onResume()

        view?.findViewById<SwipeRefreshLayout>(R.id.swipe)?.isRefreshing = true
        loadCompetitions()
    }

    /**
     * Puts the unselected tag background on the All tag and on every console icon in consoleViews.
     */
    fun resetTagBackgrounds() {
        view?.findViewById<TextView>(R.id.tvAll)?.setBackgroundResource(R.drawable.shape_tag_search)
        consoleViews.forEach { v ->
            v.setBackgroundResource(R.drawable.shape_tag_search)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_competitions_list, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // gameId is lateinit and is assigned here, before onResume first calls loadCompetitions.
        gameId = requireArguments().getString("gameId", "")
        justMyCompetitions = requireArguments().getInt("justMyCompetitions", NONE)
        justOwnerCompetitions = requireArguments().getInt("justOwnerCompetitions", NONE)

        view.findViewById<SwipeRefreshLayout>(R.id.swipe).setOnRefreshListener(ListRefreshListener(this))

        // The adapter is given the competitions list object itself; later appends are announced
        // with notifyDataSetChanged.
        adapter = CompetitionAdapter(view.context, competitions)
        view.findViewById<ListView>(R.id.lstContent).adapter = adapter
        view.findViewById<ListView>(R.id.lstContent).setOnScrollListener(ListScrollListener(this))

        if (justMyCompetitions == 1 || justOwnerCompetitions == 1) {
            view.findViewById<LinearLayout>(R.id.layoutTabs).visibility = View.GONE
        }
        view.findViewById<TextView>(R.id.tvAll).setOnClickListener(MultiClickListener(4, this, view))
    }

    fun loadCompetitions() {
        val api = ApiClient.getInstance().getService()
        // The offset is competitions.size: with 20 items held, the next request starts at 20.
        val call: Call<GetCompetitionsResponse> =
            api.getCompetitions(gameId,
                selectedConsoleId,
                justMyCompetitions,
                justOwnerCompetitions,
                competitions.size,
                searchText,
                orderBy)
        call.enqueue(object : ApiErrorHandler<GetCompetitionsResponse>() {
            override fun onResponse(
                call: Call<GetCompetitionsResponse>,
                response: Response<GetCompetitionsResponse>
            ) {
                super.onResponse(call, response)
                // The spinner is stopped and loading is cleared on every response, whether or not
                // the body is usable.
                view?.findViewById<SwipeRefreshLayout>(R.id.swipe)?.isRefreshing = false
                loading = false
            }

            override fun onFailure(call: Call<GetCompetitionsResponse>, t: Throwable) {
                super.onFailure(call, t)
                view?.findViewById<SwipeRefreshLayout>(R.id.swipe)?.isRefreshing = false
                loading = false
            }

            override fun onApiSuccess(response: Response<GetCompetitionsResponse>) {
                val body: GetCompetitionsResponse? = response.body()
                if (body?.competitions != null) {
                    competitions.addAll(body.competitions)
                    adapter?.notifyDataSetChanged()
                    // add consoles
                    if (body.consoles != null && context != null) {
                        val items: List<Console?> = body.consoles!!
                        val layoutConsoles = view?.findViewById<LinearLayout>(R.id.layoutConsoles)
                        layoutConsoles?.removeAllViews()
                        consoleViews.clear()
                        for (c in items) {
                            if (c != null) {
                                val consoleImage = layoutInflater.inflate(R.layout.adapter_console2, view?.findViewById<LinearLayout>(R.id.layoutConsoles), false) as ImageView
                                Glide.with(requireContext()).load(c.logoLight).into(consoleImage)
                                consoleImage.setOnClickListener(consoleClickListener)
                                // The console id is stored as the view tag for the click listener.
                                // When c.id is 3 and selectedConsoleId is "3", that icon gets the
                                // selected shape_tag background; the others keep the layout
                                // default.
                                consoleImage.tag = c.id
                                consoleViews.add(consoleImage)
                                if ("${c.id}" == selectedConsoleId) {
                                    consoleImage.setBackgroundResource(R.drawable.shape_tag)
                                }
                                consoleImage.let { view?.findViewById<LinearLayout>(R.id.layoutConsoles)?.addView(it) }
                            }

                        }
                    }

                    // The check uses the whole list, not just the page, so the empty state shows
                    // only when nothing has been loaded at all. The icon comes from a theme
                    // attribute, with -1 if the theme lacks it, and the TypedArray is recycled
                    // after reading.
                    if (competitions.size == 0 && activity != null) {
                        emptyView = EmptyStateView.Factory.create(view?.findViewById<CoordinatorLayout>(R.id.layoutRoot))
                        val arr: TypedArray = requireContext().theme.obtainStyledAttributes(intArrayOf(R.attr.ic_no_notification))
                        val icon = arr.getResourceId(0, -1)
                        arr.recycle()
                        emptyView?.setIcon(icon)
                        emptyView?.setMessage(getString(R.string.no_competition))
                    } else emptyView?.hide()

                    // An empty page marks the end: with 20 held, a request at offset 20 that
                    // returns nothing sets endReached to true.
                    if (body.competitions.isEmpty()) endReached = true
                }
            }

            override fun onApiError(response: EnhancedResponse) {
                // The host activity is cast to ThemedActivity to handle the error; nothing runs
                // when there is no activity.
                activity?.let { (it as ThemedActivity).handleErrorResponse(response) }
            }
        })
    }

}
