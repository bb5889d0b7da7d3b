/*
 * Completes a result submission from SubmitResultModal. After the base handler runs, every
 * response or network failure dismisses the loading dialog. On success a confirmation toast is
 * shown, the modal is dismissed and the host activity is notified through
 * SubmitResultModal.Listener. API errors go to the activity as a ThemedActivity.
 */
package app.dialogs

import android.widget.Toast
import app.listeners.ThemedActivity
import app.network.ApiErrorHandler
import app.widgets.LoadingDialog
import ir.welrovik.app.android.boster.play.R
import ir.welrovik.app.android.boster.play.models.responses.EnhancedResponse

class ResultSubmitCallback(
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
                R.string.result_submitted,
                Toast.LENGTH_SHORT
            ).show()
        }
        // The host activity must implement SubmitResultModal.Listener, otherwise the cast after
        // dismiss throws.
        fragment.dismiss()
        (fragment.activity as SubmitResultModal.Listener).onSubmitted()
    }

    override fun onApiError(response: EnhancedResponse) {
        if (fragment.activity != null) {
            (fragment.activity as ThemedActivity).handleErrorResponse(response)
        }
    }
}
