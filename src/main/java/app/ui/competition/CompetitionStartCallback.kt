/*
 * Handles the reply to a request that starts a competition for the CompetitionRegisterFragment it
 * holds. After the base handler processes a response or failure, the fragment's loadingView is
 * dismissed. On success a toast is shown and the details are reloaded. API errors go to the host
 * activity, cast to ThemedActivity.
 */
package app.ui.competition

import app.listeners.ThemedActivity as EnhancedActivity
import android.widget.Toast
import ir.welrovik.app.android.boster.play.R
import ir.welrovik.app.android.boster.play.models.responses.EnhancedResponse
import app.network.ApiErrorHandler
import retrofit2.Call
import retrofit2.Response

class CompetitionStartCallback(val fragment: CompetitionRegisterFragment) : ApiErrorHandler<EnhancedResponse>() {

    override fun onApiError(response: EnhancedResponse?) {
        if (fragment.activity != null) {
            (fragment.activity as EnhancedActivity).handleErrorResponse(response)
        }
    }

    override fun onApiSuccess(response: Response<EnhancedResponse>) {
        // Does nothing if the fragment is detached by the time the response arrives.
        val context = fragment.context ?: return
        Toast.makeText(context, R.string.competition_started_successfully, Toast.LENGTH_SHORT).show()
        // Once reloaded with status "started", the fragment hides Start and Edit and shows End.
        fragment.loadCompetitionDetails()
    }

    override fun onResponse(call: Call<EnhancedResponse>, response: Response<EnhancedResponse>) {
        super.onResponse(call, response)
        fragment.loadingView?.dismiss()
    }

    override fun onFailure(call: Call<EnhancedResponse>, t: Throwable) {
        super.onFailure(call, t)
        fragment.loadingView?.dismiss()
    }
}
