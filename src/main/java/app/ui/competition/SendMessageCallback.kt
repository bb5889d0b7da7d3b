/*
 * Handles the reply to sending a competition message. The fragment's presenter is dismissed on any
 * response or failure, and API errors go to the host ThemedActivity. On success the cedtMessage
 * field is cleared and a short message_sent toast is shown.
 */
package app.ui.competition

import android.widget.Toast
import app.listeners.ThemedActivity
import app.network.ApiCall
import app.network.ApiErrorHandler
import app.network.ApiResponse
import ir.welrovik.app.android.boster.play.R
import ir.welrovik.app.android.boster.play.models.responses.EnhancedResponse
import ir.welrovik.app.android.boster.play.views.customs.CustomEditText

class SendMessageCallback(val fragment: CompetitionMessageFragment)
    : ApiErrorHandler<EnhancedResponse>() {
    override fun onResponse(call: ApiCall<EnhancedResponse>,
                              response: ApiResponse<EnhancedResponse>) {
        super.onResponse(call, response)

        if(fragment.presenter != null) {
            fragment.presenter!!.dismiss()
        }
    }

    override fun onFailure(call: ApiCall<EnhancedResponse>, t: Throwable) {
        super.onFailure(call, t)

        if(fragment.presenter != null) {
            fragment.presenter!!.dismiss()
        }
    }

    override fun onApiError(response: EnhancedResponse?) {
        if(fragment.activity != null) {
            (fragment.activity as ThemedActivity).handleErrorResponse(response)
        }
    }

    override fun onApiSuccess(response: ApiResponse<EnhancedResponse>) {
        // requireView and requireActivity throw if the fragment has lost its view or activity by
        // the time success arrives.
        fragment.requireView().findViewById<CustomEditText>(R.id.cedtMessage).setText("")

        Toast.makeText(fragment.requireActivity(), R.string.message_sent, Toast.LENGTH_SHORT)
                .show()
    }
}
