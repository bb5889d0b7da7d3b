/*
 * Finishes a rank submission from RankPickerSheet. After the base handler runs, any response or
 * network failure dismisses the loading dialog. On success it shows a done toast, passes
 * selectedValue to the sheet's listener and closes the sheet. API errors go to the hosting
 * activity as a ThemedActivity.
 */
package app.dialogs

import android.widget.Toast
import app.listeners.ThemedActivity
import app.network.ApiErrorHandler
import app.widgets.LoadingDialog
import ir.welrovik.app.android.boster.play.R
import ir.welrovik.app.android.boster.play.models.responses.EnhancedResponse

class DoneResponseCallback(
    val loadingDialog: LoadingDialog,
    val fragment: RankPickerSheet,
    val selectedValue: String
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
        fragment.activity?.let {
            Toast.makeText(
                it,
                R.string.done,
                Toast.LENGTH_SHORT
            ).show()
        }
        fragment.listener?.submitRank(selectedValue)
        fragment.dismiss()
    }

    override fun onApiError(response: EnhancedResponse) {
        // A host activity of any other type makes this cast throw ClassCastException.
        if (fragment.activity != null) {
            (fragment.activity as ThemedActivity).handleErrorResponse(response)
        }
    }
}
