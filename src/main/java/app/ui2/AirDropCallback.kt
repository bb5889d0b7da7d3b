/*
 * Handles the airdrop list response for PromotionsFragment. On every response or failure it stops
 * the swipe-refresh spinner. On success it either shows an empty-state view or fills the content
 * RecyclerView with a new adapter. Views are looked up through the view it was built with, and API
 * errors go to the hosting ThemedActivity.
 */
package app.ui2

import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import ir.welrovik.app.android.boster.play.R
import ir.welrovik.app.android.boster.play.models.responses.EnhancedResponse
import ir.welrovik.app.android.boster.play.models.responses.GetAirDropListResponse
import app.network.ApiCall
import app.network.ApiErrorHandler
import app.network.ApiResponse
import adapters.AirDropAdapter
import app.listeners.ThemedActivity
import app.widgets.EmptyStateView

public class AirDropCallback(val view: View, val fragment: PromotionsFragment): ApiErrorHandler<GetAirDropListResponse>() {
    /**
     * Both this and onFailure call the base handler first and then clear the spinner that
     * loadPromotions turned on, so the spinner stops whatever the outcome.
     */
    override fun onResponse(call: ApiCall<GetAirDropListResponse>, response: ApiResponse<GetAirDropListResponse>) {
        super.onResponse(call, response)
        val rcContent = this.view.findViewById<SwipeRefreshLayout>(R.id.swipe);
        rcContent.isRefreshing = false
    }
    override fun onFailure(call: ApiCall<GetAirDropListResponse>, t: Throwable) {
        super.onFailure(call, t)
        val rcContent = this.view.findViewById<SwipeRefreshLayout>(R.id.swipe);
        rcContent.isRefreshing = false
    }
    override fun onApiSuccess(response: ApiResponse<GetAirDropListResponse>) {
        val body = response.body()
        // A null list leaves the screen untouched. An empty one returns before any adapter is set,
        // after storing the empty state in fragment.emptyState, the field PromotionsCallback hides
        // once promotions arrive.
        if (body?.airdrops != null) {
            if (body?.airdrops!!.isEmpty()) {
                val coordinator = this.view.findViewById<CoordinatorLayout>(R.id.layoutRoot)

                val emptyState = EmptyStateView.Factory.create(coordinator)
                fragment.emptyState = emptyState
                emptyState.setIcon(R.drawable.pic_no_nft)
                emptyState.setMessage(fragment.getString(R.string.no_nft))
                emptyState.show()
                return
            }
            // Each success installs a fresh adapter, replacing whatever list a previous refresh
            // showed.
            val adapter = AirDropAdapter(false)
            val rcContent =
                this.view.findViewById<RecyclerView>(R.id.rcContent)
            rcContent.setAdapter(adapter)
            adapter.items.addAll(body.airdrops!!)
            adapter?.notifyDataSetChanged()
        }
    }
    override fun onApiError(apiError: EnhancedResponse) {
        val activity = this.fragment.getActivity() as ThemedActivity
        activity.handleErrorResponse(apiError)
    }
}
