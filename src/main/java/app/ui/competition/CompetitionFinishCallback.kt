/*
 * Handles the reply to a request that finishes a competition, working on the
 * CompetitionRegisterFragment it holds. After the base handler has processed a response or a
 * failure, the fragment's loadingView is dismissed. On success a toast is shown and the fragment
 * reloads its details so the screen reflects the finished state. API errors go to the host
 * activity's handleErrorResponse, and that activity is cast to ThemedActivity without a check.
 */
package app.ui.competition

import app.listeners.ThemedActivity as EnhancedActivity
import android.widget.Toast
import ir.welrovik.app.android.boster.play.R
import ir.welrovik.app.android.boster.play.models.responses.EnhancedResponse
import app.network.ApiErrorHandler
import retrofit2.Call
import retrofit2.Response

class CompetitionFinishCallback(val fragment: CompetitionRegisterFragment) : ApiErrorHandler<EnhancedResponse>() {
    override fun onApiError(response: EnhancedResponse?) {
        if (fragment.activity != null) {
            (fragment.activity as EnhancedActivity).handleErrorResponse(response)
        }
    }

    override fun onApiSuccess(response: Response<EnhancedResponse>) {
        // Does nothing if the fragment is no longer attached when the response arrives.
        if (fragment.activity != null) {
            // requireContext cannot throw here, because a non-null activity means the fragment is
            // still attached to its host.
            Toast.makeText(fragment.requireContext(), R.string.competition_finished_successfully, Toast.LENGTH_SHORT).show()
            fragment.loadCompetitionDetails()
        }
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
