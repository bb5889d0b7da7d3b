/*
 * Handles the submit-order request made from a ProfileEditFragment. onResponse and onFailure both
 * dismiss the host's loading dialog after the base handling. When a success carries a body, it
 * finishes the host activity, shows a confirmation toast and opens OrderDetailsActivity with the
 * returned orderId. API errors go to the host ThemedActivity.
 */
package app.ui.shop

import android.content.Context
import android.content.Intent
import android.widget.Toast
import app.listeners.ThemedActivity
import app.network.ApiErrorHandler
import ir.welrovik.app.android.boster.play.R
import ir.welrovik.app.android.boster.play.models.responses.EnhancedResponse
import ir.welrovik.app.android.boster.play.models.responses.SubmitOrderResponse
import ir.welrovik.app.android.boster.play.views.activities.shop.OrderDetailsActivity
import retrofit2.Call
import retrofit2.Response

class SubmitOrderCallback(val host: ProfileEditFragment) : ApiErrorHandler<SubmitOrderResponse>() {
    override fun onResponse(call: Call<SubmitOrderResponse>, response: Response<SubmitOrderResponse>) {
        super.onResponse(call, response)
        // Runs for every HTTP response, whether success or error. A null dialog is skipped.
        host.loadingDialog?.dismiss()
    }

    override fun onFailure(call: Call<SubmitOrderResponse>, t: Throwable) {
        // A failed request also dismisses the loading dialog, after the base handling.
        super.onFailure(call, t)
        host.loadingDialog?.dismiss()
    }

    override fun onApiSuccess(response: Response<SubmitOrderResponse>) {
        // A success with a null body does nothing, and the activity stays open.
        val orderResponse = response.body()
        if (orderResponse != null) {
            host.activity?.finish()
            val context: Context? = host.context
            if (context != null) {
                Toast.makeText(
                    context,
                    R.string.order_submitted_successfully,
                    Toast.LENGTH_SHORT
                ).show()
            }
            if (context != null) {
                // The order id is passed under the orderId extra key for OrderDetailsActivity.
                val intent = Intent(context, OrderDetailsActivity::class.java)
                intent.putExtra("orderId", orderResponse.orderId)
                host.startActivity(intent)
            }
        }
    }

    /**
     * Assumes the host activity is a ThemedActivity. A null activity skips handling; any other
     * activity makes this cast throw.
     */
    override fun onApiError(enhancedResponse: EnhancedResponse?) {
        val activity = host.activity ?: return
        (activity as ThemedActivity).handleErrorResponse(enhancedResponse)
    }
}
