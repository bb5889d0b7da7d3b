/*
 * Handles the reply to a request sent from a GamesFragment. On success it shows a request_sent
 * toast and dismisses the fragment. Errors go to the hosting activity when it is an
 * EnhancedActivity. The optional LoadingDialog is dismissed when the call answers or fails.
 */
package dialogs

import android.content.Context
import android.widget.Toast

import androidx.fragment.app.FragmentActivity

import app.network.ApiErrorHandler
import app.listeners.ThemedActivity as EnhancedActivity
import app.widgets.LoadingDialog

import ir.welrovik.app.android.boster.play.R
import ir.welrovik.app.android.boster.play.models.responses.EnhancedResponse

import retrofit2.Call as ApiCall
import retrofit2.Response as ApiResponse

class RequestSentCallback(
    val listener: LoadingDialog?,
    val fragment: GamesFragment
) : ApiErrorHandler<EnhancedResponse>() {
    override fun onApiSuccess(response: ApiResponse<EnhancedResponse>) {
        // The toast needs an attached fragment, but the sheet is closed either way.
        val context: Context? = fragment.context
        if (context != null) {
            Toast.makeText(context, R.string.request_sent, Toast.LENGTH_SHORT).show()
        }
        fragment.dismiss()
    }

    /**
     * Every response closes the loading dialog, after the base handling.
     */
    override fun onResponse(call: ApiCall<EnhancedResponse>, response: ApiResponse<EnhancedResponse>) {
        super.onResponse(call, response)
        listener?.dismiss()
    }

    /**
     * A failed request closes the loading dialog too, after the base handling.
     */
    override fun onFailure(call: ApiCall<EnhancedResponse>, t: Throwable) {
        super.onFailure(call, t)
        listener?.dismiss()
    }

    override fun onApiError(response: EnhancedResponse) {
        val activity: FragmentActivity? = fragment.activity
        // Other activity types leave the error unhandled here.
        if (activity is EnhancedActivity) {
            activity.handleErrorResponse(response)
        }
    }
}
