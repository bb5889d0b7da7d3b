/*
 * Handles a report request from OthersProfileModal. Any HTTP response, success or error, closes
 * the modal after the base handler runs. Success also shows a long confirmation toast, and API
 * errors go to the hosting ThemedActivity.
 */
package app.dialogs

import android.widget.Toast
import app.listeners.ThemedActivity
import app.network.ApiErrorHandler
import ir.welrovik.app.android.boster.play.R
import ir.welrovik.app.android.boster.play.models.responses.EnhancedResponse

class ReportCallback2(val fragment: OthersProfileModal) : ApiErrorHandler<EnhancedResponse>() {
    override fun onResponse(
        call: retrofit2.Call<EnhancedResponse>,
        response: retrofit2.Response<EnhancedResponse>
    ) {
        // onFailure is not overridden, so only the base class reacts to a network failure.
        super.onResponse(call, response)
        fragment.dismiss() }

    override fun onApiError(response: EnhancedResponse) {
        if (fragment.activity != null) {
            (fragment.activity as ThemedActivity).handleErrorResponse(response)
        }
    }

    override fun onApiSuccess(response: retrofit2.Response<EnhancedResponse>) {
        fragment.activity?.also {
            Toast.makeText(it,it.getString(R.string.report_sended),Toast.LENGTH_LONG).show()
        }
    }
}
