/*
 * Completes a retried protest submission for SubmitResultModal. The loading dialog is dismissed
 * after the base handler sees any response or network failure. On success a confirmation toast
 * appears, the modal closes and the host activity is told through SubmitResultModal.Listener. API
 * errors are handed to the activity as a ThemedActivity.
 */
package app.dialogs

import android.widget.Toast
import app.listeners.ThemedActivity
import app.network.ApiErrorHandler
import app.widgets.LoadingDialog
import ir.welrovik.app.android.boster.play.R
import ir.welrovik.app.android.boster.play.models.responses.EnhancedResponse

class ProtestSubmitRetryCallback(
    val loadingDialog: LoadingDialog,
    val fragment: SubmitResultModal
) : ApiErrorHandler<EnhancedResponse>() {

    override fun onResponse(
        call: retrofit2.Call<EnhancedResponse>,
        response: retrofit2.Response<EnhancedResponse>
    ) {
        super.onResponse(call, response)
        loadingDialog.dismiss()
    }

    override fun onFailure(
        call: retrofit2.Call<EnhancedResponse>,
        t: Throwable
    ) {
        super.onFailure(call, t)
        loadingDialog.dismiss()
    }

    override fun onApiSuccess(response: retrofit2.Response<EnhancedResponse>) {
        fragment.context?.let { context ->
            Toast.makeText(
                context,
                R.string.protest_submitted,
                Toast.LENGTH_SHORT
            ).show()
        }
        // The host activity must implement SubmitResultModal.Listener, or the cast that follows
        // throws ClassCastException.
        fragment.dismiss()
        (fragment.activity as SubmitResultModal.Listener).onSubmitted()
    }

    override fun onApiError(response: EnhancedResponse) {
        if (fragment.activity != null) {
            (fragment.activity as ThemedActivity).handleErrorResponse(response)
        }
    }
}
