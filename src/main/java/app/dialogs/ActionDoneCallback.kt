/*
 * Handles the result of a network call made from an AddClanFragment while a LoadingDialog is
 * showing. On success it closes the fragment's screen, and on an API error it passes the error
 * body to the host activity. Whether the call gives a response or a failure, the loader is hidden
 * after the base handler has run.
 */
package app.dialogs

import android.widget.Toast
import app.listeners.ThemedActivity
import app.network.ApiErrorHandler
import app.widgets.LoadingDialog
import ir.welrovik.app.android.boster.play.R
import ir.welrovik.app.android.boster.play.models.responses.EnhancedResponse
import retrofit2.Response

class ActionDoneCallback(val loader: LoadingDialog, val fragment: AddClanFragment): ApiErrorHandler<EnhancedResponse>() {
    override fun onApiSuccess(response: Response<EnhancedResponse>) {
        // The toast is shown only while the fragment is attached; dismissScreen is always reached.
        fragment.activity?.let { activity ->
            Toast.makeText(activity , R.string.done, Toast.LENGTH_SHORT).show()
        }
        fragment.dismissScreen()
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
        // Skipped when the fragment is already detached, so a late error is dropped rather than
        // shown.
        fragment.activity?.let { activity ->
            (activity as ThemedActivity).handleErrorResponse(response)
        }
    }
}
