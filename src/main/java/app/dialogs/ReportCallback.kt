package app.dialogs

import android.widget.Toast
import app.listeners.ThemedActivity
import app.network.ApiErrorHandler
import app.widgets.LoadingDialog
import ir.welrovik.app.android.boster.play.R
import ir.welrovik.app.android.boster.play.models.responses.EnhancedResponse
import mf.f0_2

class ReportCallback(val loader: LoadingDialog, val fragment: RequestDisputeFragment): ApiErrorHandler() {
    override fun onApiSuccess(response: f0_2<EnhancedResponse>) {
        // When detached the toast is skipped, but dismissScreen still runs.
        fragment.context?.let {
            Toast.makeText(it , R.string.report_sent_successfully, Toast.LENGTH_SHORT).show()
        }
        fragment.dismissScreen()
    }

    override fun onResponse(call: mf.b_2<EnhancedResponse>, response: f0_2<EnhancedResponse>) {
        // The loader is hidden only after base handling returns. If that throws, it stays shown.
        super.onResponse(call, response)
        loader.hide()
    }

    override fun onApiError(response: EnhancedResponse) {
        // Nothing happens when detached. A host that is not a ThemedActivity throws on the cast.
        fragment.activity?.let { activity ->
            (activity as ThemedActivity).handleErrorResponse(response)
        }
    }
}
