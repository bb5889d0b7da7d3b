/*
 * Handles the result of a report request sent from a ReportDialog. Success shows a long toast, API
 * errors go to the dialog's activity, and the dialog is dismissed after the base onResponse
 * handling.
 */
package app.widgets

import app.listeners.ThemedActivity as EnhancedActivity
import android.widget.Toast
import ir.welrovik.app.android.boster.play.R
import ir.welrovik.app.android.boster.play.models.responses.EnhancedResponse
import retrofit2.Call
import retrofit2.Response
import app.network.ApiErrorHandler

class ReportCallback(private val dialog: ReportDialog) : ApiErrorHandler<EnhancedResponse>() {

    /**
     * The dialog's activity must be an EnhancedActivity, or this cast throws.
     */
    override fun onApiError(response: EnhancedResponse) {
        (dialog.activity as EnhancedActivity).handleErrorResponse(response)
    }

    override fun onResponse(call: Call<EnhancedResponse>, response: Response<EnhancedResponse>) {
        super.onResponse(call, response)
        dialog.dismiss()
    }

    override fun onApiSuccess(response: Response<EnhancedResponse>) {
        val context = dialog.activity!!
        Toast.makeText(context, context.getString(R.string.report_sended), Toast.LENGTH_LONG).show()
    }
}
