package app.widgets

import activities.EnhancedActivity
import android.widget.Toast
import ir.welrovik.app.android.boster.play.R
import ir.welrovik.app.android.boster.play.models.responses.EnhancedResponse
import mf.b_2
import mf.f0_2
import app.network.ApiErrorHandler

class ReportCallback(private val dialog: ReportDialog) : ApiErrorHandler() {

    /**
     * The dialog's activity must be an EnhancedActivity, or this cast throws.
     */
    override fun onApiError(response: EnhancedResponse) {
        (dialog.activity as EnhancedActivity).handleErrorResponse(response)
    }

    override fun onFinish(call: b_2<EnhancedResponse>, response: f0_2<EnhancedResponse>) {
        // The base handling runs before the dialog closes.
        super.onFinish(call, response)
        dialog.dismiss()
    }

    override fun onApiSuccess(response: f0_2<EnhancedResponse>) {
        // This throws if the dialog is no longer attached to an activity.
        val context = dialog.activity!!
        Toast.makeText(context, context.getString(R.string.report_sended), Toast.LENGTH_LONG).show()
    }
}
