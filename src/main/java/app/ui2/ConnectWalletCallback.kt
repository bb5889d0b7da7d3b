/*
 * Handles the reply to a wallet-connect request made for ProfileFragment: a body with a non-empty
 * address is opened as a URI with ACTION_VIEW, errors go to the host activity, and the fragment's
 * pull-to-refresh spinner is cleared after each response.
 */
package app.ui2

import android.content.Intent
import android.net.Uri
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.network.ApiErrorHandler
import app.listeners.ThemedActivity
import ir.welrovik.app.android.boster.play.R
import ir.welrovik.app.android.boster.play.models.responses.ConnectWalletResponse
import ir.welrovik.app.android.boster.play.models.responses.EnhancedResponse
import retrofit2.Call
import retrofit2.Response

class ConnectWalletCallback(val fragment: ProfileFragment) :
    ApiErrorHandler<ConnectWalletResponse>() {

    override fun onResponse(
        call: Call<ConnectWalletResponse>,
        response: Response<ConnectWalletResponse>
    ) {
        // Base handling runs first, then the spinner stops whatever the reply held; with no
        // fragment view the lookup is null and nothing happens.
        super.onResponse(call, response)
        val swipeRefresh: SwipeRefreshLayout? =
            fragment.view?.findViewById(R.id.swipe)
        swipeRefresh?.isRefreshing = false
    }

    override fun onApiSuccess(response: Response<ConnectWalletResponse>) {
        val connectWalletResponse = response.body()

        // A null body or a null or empty address opens nothing; a detached fragment has no
        // context, so the launch is skipped as well.
        if (connectWalletResponse?.address != null && connectWalletResponse.address.isNotEmpty()) {
            val openURL = Intent(Intent.ACTION_VIEW, Uri.parse(connectWalletResponse.address))
            fragment.context?.startActivity(openURL)
        }

    }

    /**
     * Errors are shown only while the fragment's activity is a ThemedActivity; otherwise they
     * are dropped.
     */
    override fun onApiError(response: EnhancedResponse) {
        (fragment.activity as? ThemedActivity)?.handleErrorResponse(response)
    }
}
