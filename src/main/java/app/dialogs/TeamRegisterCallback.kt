/*
 * Handles an individual competition registration from RegisterIndividualCompModal. The loading
 * dialog is dismissed after the base handler processes any response or network failure. On success
 * a registration toast is shown and the modal closes. API errors go to the hosting activity, which
 * must be a ThemedActivity.
 */
package app.dialogs

import android.widget.Toast
import app.listeners.ThemedActivity
import app.network.ApiErrorHandler
import app.widgets.LoadingDialog
import ir.welrovik.app.android.boster.play.R
import ir.welrovik.app.android.boster.play.models.responses.EnhancedResponse

class TeamRegisterCallback(
    val loadingDialog: LoadingDialog,
    val fragment: RegisterIndividualCompModal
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
        // The toast needs a context, so it is skipped if the fragment is detached; the dismiss
        // below still runs.
        fragment.context?.let { context ->
            Toast.makeText(
                context,
                R.string.register_successfully,
                Toast.LENGTH_SHORT
            ).show()
        }
        fragment.dismiss()
    }

    override fun onApiError(response: EnhancedResponse) {
        // A host activity of any other type makes the cast throw ClassCastException.
        if (fragment.activity != null) {
            (fragment.activity as ThemedActivity).handleErrorResponse(response)
        }
    }
}
