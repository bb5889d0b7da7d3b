/*
 * Completes a protest submission from SubmitResultModal. After the base handler runs, any response
 * or network failure dismisses the loading dialog. On success it shows a confirmation toast,
 * dismisses the modal and notifies the host activity through SubmitResultModal.Listener. API
 * errors are passed to the activity as a ThemedActivity.
 */
package app.dialogs

import android.widget.Toast
import app.network.ApiErrorHandler
import app.listeners.ThemedActivity
import app.widgets.LoadingDialog
import ir.welrovik.app.android.boster.play.R
import ir.welrovik.app.android.boster.play.models.responses.EnhancedResponse

class ProtestSubmitCallback(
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
        // The activity is read after dismiss and cast directly, so the host must implement
        // SubmitResultModal.Listener or the cast throws.
        fragment.dismiss()
        (fragment.activity as SubmitResultModal.Listener).onSubmitted()
    }

    override fun onApiError(response: EnhancedResponse) {
        if (fragment.activity != null) {
            (fragment.activity as ThemedActivity).handleErrorResponse(response)
        }
    }
}
