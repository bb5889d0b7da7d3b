/*
 * Handles the server reply after a member listed in a TeamListModal is removed. On success it
 * shows a toast and collapses the row view given at construction. API errors are routed to the
 * host activity, and the loading dialog is hidden after the base handler runs for either a
 * response or a failure.
 */
package app.dialogs

import android.view.View
import android.widget.Toast
import app.listeners.ThemedActivity
import app.network.ApiErrorHandler
import app.widgets.LoadingDialog
import ir.welrovik.app.android.boster.play.R
import ir.welrovik.app.android.boster.play.models.responses.EnhancedResponse
import retrofit2.Response

class MemberRemoveCallback(val loader: LoadingDialog, val fragment: TeamListModal, val itemView: View): ApiErrorHandler<EnhancedResponse>() {
    override fun onApiSuccess(response: Response<EnhancedResponse>) {
        Toast.makeText(fragment.requireContext() , R.string.member_removed, Toast.LENGTH_SHORT).show()
        // GONE also drops the row's space in the layout, so the rows below move up without a
        // reload.
        itemView.visibility = View.GONE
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
