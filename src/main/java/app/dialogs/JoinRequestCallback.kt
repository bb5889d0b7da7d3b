/*
 * Handles the server reply to a join request sent from a TeamListModal. A success shows a toast
 * and hides the request button so the same request cannot be sent again from this screen. API
 * errors are passed to the host activity, and the loader is hidden on both the response path and
 * the failure path.
 */
package app.dialogs

import android.view.View
import android.widget.Button
import android.widget.Toast
import app.listeners.ThemedActivity
import app.network.ApiErrorHandler
import app.widgets.LoadingDialog
import ir.welrovik.app.android.boster.play.R
import ir.welrovik.app.android.boster.play.models.responses.EnhancedResponse
import retrofit2.Response

class JoinRequestCallback(val loader: LoadingDialog, val fragment: TeamListModal): ApiErrorHandler<EnhancedResponse>() {
    override fun onApiSuccess(response: Response<EnhancedResponse>) {
        Toast.makeText(fragment.requireContext() , R.string.request_sent, Toast.LENGTH_SHORT).show()
        // The button is looked up in the fragment's view when the reply arrives; if there is no
        // view or no such button, nothing is hidden.
        fragment.view?.findViewById<Button>(R.id.btnRequestJoinTeam)?.visibility = View.GONE
    }

    override fun onResponse(call: retrofit2.Call<EnhancedResponse>, response: Response<EnhancedResponse>) {
        super.onResponse(call, response)
        loader.hide()
    }

    override fun onFailure(call: retrofit2.Call<EnhancedResponse>, t: Throwable) {
        super.onFailure(call, t)
        loader.hide()
    }

    override fun onApiError(response: EnhancedResponse) {
        fragment.activity?.let { activity ->
            (activity as ThemedActivity).handleErrorResponse(response)
        }
    }
}
