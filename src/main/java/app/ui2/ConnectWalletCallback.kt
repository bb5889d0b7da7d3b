package app.ui2

import android.content.Intent
import android.net.Uri
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.network.ApiErrorHandler
import app.listeners.EnhancedActivity
import ir.welrovik.app.android.boster.play.R
import ir.welrovik.app.android.boster.play.models.responses.ConnectWalletResponse
import ir.welrovik.app.android.boster.play.models.responses.EnhancedResponse
import mf.b_2
import mf.f0_2

/**
 * Handles the wallet-connect response for ProfileFragment by opening the returned address.
 */
class ConnectWalletCallback(val fragment: ProfileFragment) :
    ApiErrorHandler<ConnectWalletResponse>() {

    override fun onComplete(
        call: b_2<ConnectWalletResponse>,
        response: f0_2<ConnectWalletResponse>
    ) {
        super.onComplete(call, response)
        val swipeRefresh: SwipeRefreshLayout? =
            fragment.view?.findViewById(R.id.swipe)
        // Clears the refresh spinner; the lookup tolerates a fragment that has no view.
        swipeRefresh?.isRefreshing = false
    }

    override fun onApiSuccess(response: f0_2<ConnectWalletResponse>) {
        val connectWalletResponse = response.b

        // A null or empty address opens nothing.
        if (connectWalletResponse?.address != null && connectWalletResponse.address.isNotEmpty()) {
            val openURL = Intent(Intent.ACTION_VIEW, Uri.parse(connectWalletResponse.address))
            fragment.context?.startActivity(openURL)
        }

    }

    /**
     * The fragment's activity must be an EnhancedActivity for this cast to succeed.
     */
    override fun onApiError(response: EnhancedResponse) {
        (fragment.activity as EnhancedActivity).handleErrorResponse(response)
    }
}
