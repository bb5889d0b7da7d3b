/*
 * Handles the response to the order-status update that StatusItemClickListener sends. The
 * fragment's loading dialog is dismissed in every case. Success notifies the fragment's listener
 * and closes the sheet, and an API error goes to the host activity when that activity is a
 * ThemedActivity.
 */
package app.dialogs

import app.listeners.ThemedActivity
import app.network.ApiErrorHandler
import ir.welrovik.app.android.boster.play.models.responses.EnhancedResponse

class OrderStatusCallback(private val fragment: SelectOrderStatusModalFragment) : ApiErrorHandler<EnhancedResponse>() {
    override fun onResponse(call: retrofit2.Call<EnhancedResponse>, response: retrofit2.Response<EnhancedResponse>) {
        super.onResponse(call, response)
        fragment.progress?.dismiss()
    }

    override fun onFailure(call: retrofit2.Call<EnhancedResponse>, t: Throwable) {
        super.onFailure(call, t)
        fragment.progress?.dismiss()
    }

    override fun onApiSuccess(response: retrofit2.Response<EnhancedResponse>) {
        fragment.listener?.onStatusSelected()
        fragment.dismiss()
    }

    override fun onApiError(response: EnhancedResponse) {
        if (fragment.activity != null && fragment.activity is ThemedActivity){
            (fragment.activity as ThemedActivity).handleErrorResponse(response)
        }
    }
}
