/*
 * Hosts the competitions screen: it inflates its layout, builds a toolbar with a circular profile
 * image button and a title, and then requests the game main data. Each load turns the
 * swipe-refresh spinner on before the request and off when a response or failure arrives. A
 * successful response's data string is parsed as a JSON array and handed with the rcContent list
 * to a new HomeSectionsController.
 */
package app.ui2

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.network.ApiClient
import app.network.ApiErrorHandler
import app.network.BosterApi
import app.callbacks.NavigationClickListener
import app.listeners.ThemedActivity
import ir.welrovik.app.android.boster.play.App
import ir.welrovik.app.android.boster.play.R
import ir.welrovik.app.android.boster.play.models.responses.EnhancedResponse
import ir.welrovik.app.android.boster.play.models.responses.GetGameMainResponse
import retrofit2.Call
import retrofit2.Response
import org.json.JSONArray
import org.json.JSONException
import app.widgets.ToolbarImageButton
import app.widgets.ToolbarTextView
import app.home.HomeSectionsController

class GameMainFragment : Fragment() {
    companion object {
        const val DEFAULT_OFFSET: Int = 0
    }

    /**
     * Replaced on each successful parse; stays null until the first one and keeps its old value
     * when parsing fails.
     */
    var gameAdapter: HomeSectionsController? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Removes the toolbar's default content insets so the custom button and title sit flush
        // with its edges.
        view.findViewById<Toolbar>(R.id.toolbar).setContentInsetsAbsolute(0, 0)
        ToolbarImageButton.Factory.create(
            view.context,
            view.findViewById(R.id.toolbar),
            R.drawable.ic_profile,
            Gravity.START,
            NavigationClickListener(this, 5)

        ).apply {
            // requireActivity throws if the fragment is not attached; Glide then ties the image
            // request to the activity's lifecycle.
            val hostActivity = requireActivity()
            com.bumptech.glide.Glide.with(hostActivity)
                .load(App.getPreferences().getString("userImage", ""))
                .circleCrop()
                .into(this)
            setPadding(8, 8, 8, 8)
        }

        ToolbarTextView.Factory.create(
            view.context,
            R.string.competitions,
            view.findViewById(R.id.toolbar)
        )

        // The listener receives this fragment, so a swipe can trigger another load.
        view.findViewById<SwipeRefreshLayout>(R.id.swipe).setOnRefreshListener(ExplorerRefreshListener(this))

        // The first load starts as soon as the view exists, without waiting for a swipe.
        loadGameMain()
    }

    fun loadGameMain() {
        // The safe calls make this a no-op when the view is already gone.
        view?.findViewById<SwipeRefreshLayout?>(R.id.swipe)?.isRefreshing = true
        ApiClient.getInstance().getService().getGameMain().enqueue(object : ApiErrorHandler<GetGameMainResponse>() {
            override fun onApiSuccess(response: Response<GetGameMainResponse>) {
                // Skips all work if the fragment was detached before the response arrived.
                if (context != null) {
                    if (response.body()?.data != null && view?.findViewById<RecyclerView>(R.id.rcContent) != null) {
                        try {
                            // A malformed array throws JSONException, which is only printed.
                            gameAdapter = HomeSectionsController(
                                JSONArray(response.body()!!.data),
                                view?.findViewById(R.id.rcContent)
                            )
                        } catch (e: JSONException) {
                            e.printStackTrace()
                        }
                    }
                }
            }

            override fun onResponse(call: Call<GetGameMainResponse>, response: Response<GetGameMainResponse>) {
                // The base handler runs first; the spinner is cleared for both success and error
                // responses.
                super.onResponse(call, response)
                view?.findViewById<SwipeRefreshLayout?>(R.id.swipe)?.isRefreshing = false
            }

            override fun onFailure(call: Call<GetGameMainResponse>, t: Throwable) {
                super.onFailure(call, t)
                view?.findViewById<SwipeRefreshLayout?>(R.id.swipe)?.isRefreshing = false
            }

            // The host activity must be an EnhancedActivity; the cast throws otherwise. When the
            // fragment is detached, the error is not shown.
            override fun onApiError(response: EnhancedResponse?) {
                (activity as ThemedActivity?)?.handleErrorResponse(response)
            }
        })
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToRoot is false because the fragment manager adds the view to its container
        // itself.
        return inflater.inflate(R.layout.fragment_game_main, container, false)
    }

}
