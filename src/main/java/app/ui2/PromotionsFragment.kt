/*
 * Lists one kind of promotion, chosen by the "type" argument, and reloads it on swipe-to-refresh.
 * loadPromotions sends follower, view and comment to the promotions request handled by
 * PromotionsCallback, and airdrop to the airdrop request handled by AirDropCallback. Each handler
 * fills R.id.rcContent with a new adapter and stops the spinner. emptyState is shared between both
 * handlers.
 */
package app.ui2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import ir.welrovik.app.android.boster.play.R
import ir.welrovik.app.android.boster.play.models.responses.EnhancedResponse
import ir.welrovik.app.android.boster.play.models.responses.PromotionsListResponse
import app.network.ApiCall
import app.network.ApiErrorHandler
import app.network.ApiResponse
import app.network.BosterApi
import app.network.ApiClient
import app.listeners.ThemedActivity
import app.widgets.EmptyStateView
import app.adapters.PromotionFollowAdapter
import app.adapters.PostPromotionAdapter

public class PromotionsFragment : Fragment() {
    companion object {
        const val DEFAULT_INDEX = 0
    }

    /**
     * Set by either callback when a list comes back empty; PromotionsCallback hides it once a
     * non-empty list arrives.
     */
    var emptyState: EmptyStateView? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        return inflater.inflate(
            R.layout.fragment_promotions_list, container,
            false
        )
    }

    override fun onDestroyView() {

        super.onDestroyView()
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        this.loadPromotions(view)

        val rcContent = view.findViewById<SwipeRefreshLayout>(R.id.swipe);
        rcContent.setOnRefreshListener(RefreshListener(view, this));
    }

    fun loadPromotions(view: View) {
        // requireArguments throws when the fragment has no arguments. Any type other than the four
        // listed matches no branch, so nothing loads and the spinner stays off.
        val type = requireArguments().getString("type", "");
        when (type) {
            "follower", "view", "comment" -> {
                requestPromotions(view, type)
            }
            "airdrop" -> {
                val rcContent = view.findViewById<SwipeRefreshLayout>(R.id.swipe);
                rcContent.setRefreshing(true);
                val api = ApiClient.getInstance().getService()
                // Airdrops are requested from DEFAULT_INDEX (0) with a null second argument;
                // AirDropCallback clears the spinner set just above.
                api.getAirdrops(DEFAULT_INDEX, null)
                    .enqueue(AirDropCallback(view, this))
            }
        }
    }

    class PromotionsCallback(val view: View, val fragment: PromotionsFragment, val type: String) :
        ApiErrorHandler<PromotionsListResponse>() {
        override fun onApiSuccess(response: ApiResponse<PromotionsListResponse>) {
            val body = response.body()
            // Results are ignored once the fragment has no activity. The type given at
            // construction picks the adapter: PromotionFollowAdapter for follower,
            // PostPromotionAdapter for view and comment.
            if (body?.promotions != null && fragment.activity != null) {
                when (type) {
                    "follower" -> {
                        val adapter = PromotionFollowAdapter()
                        val rcContent =
                            view.findViewById<RecyclerView>(R.id.rcContent)
                        rcContent.setAdapter(adapter)
                        adapter.promotions.addAll(body.promotions!!)
                        adapter.notifyDataSetChanged()
                    }
                    "view", "comment" -> {
                        val adapter = PostPromotionAdapter()
                        val rcContent =
                            view.findViewById<RecyclerView>(R.id.rcContent);
                        rcContent.setAdapter(adapter);
                        adapter.promotions.addAll(body.promotions!!)
                        adapter.notifyDataSetChanged();
                    }
                }

                // An empty list still gets its empty adapter, then an EmptyStateView whose icon
                // comes from the theme attribute ic_no_notification. getResourceId falls back to
                // -1 when the theme lacks it, and the TypedArray is recycled right after the read.
                // A non-empty result hides whatever view was stored earlier.
                if (body.promotions!!.isEmpty()) {
                    val coordinator = view.findViewById<CoordinatorLayout>(R.id.layoutRoot)
                    val emptyState = EmptyStateView.Factory.create(coordinator)
                    val attributeFetchArray =
                        fragment.requireContext().getTheme().obtainStyledAttributes(
                            intArrayOf(R.attr.ic_no_notification)
                        );
                    emptyState.setIcon(
                        attributeFetchArray.getResourceId(0, -1)
                    )
                    attributeFetchArray.recycle()

                    emptyState.setMessage(fragment.getString(R.string.no_promotion))
                    fragment.emptyState = emptyState
                } else {
                    fragment.emptyState?.hide()
                }
            }
        }

        override fun onApiError(apiError: EnhancedResponse) {
            // A null activity casts to null, so the error is skipped.
            val activity = this.fragment.getActivity() as ThemedActivity?
            activity?.handleErrorResponse(apiError)
        }

        /**
         * Runs for every HTTP response, successful or not: the base handler runs first, then the
         * spinner set by requestPromotions is stopped.
         */
        override fun onResponse(
            call: ApiCall<PromotionsListResponse>,
            response: ApiResponse<PromotionsListResponse>
        ) {
            super.onResponse(call, response)
            view.findViewById<SwipeRefreshLayout>(R.id.swipe).setRefreshing(false);
        }
    }

    fun requestPromotions(view: View, type: String) {
        // The spinner goes on before the request so that PromotionsCallback.onResponse can turn it
        // off.
        view.findViewById<SwipeRefreshLayout>(R.id.swipe).setRefreshing(true);
        val api = ApiClient.getInstance().getService();
        api.getPromotions(
            type,
            DEFAULT_INDEX,
        ).enqueue(PromotionsCallback(view, this, type))
    }

}
