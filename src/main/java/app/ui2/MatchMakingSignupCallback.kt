/*
 * Signs the user up for a matchmaking and, on success, opens the details screen for the returned
 * competition. The loading dialog is dismissed after the base handling in both onResponse and
 * onFailure, so it closes however the call ends.
 */
package app.ui2

import android.content.Intent

import ir.welrovik.app.android.boster.play.models.responses.EnhancedResponse
import ir.welrovik.app.android.boster.play.models.responses.SignupMatchMakingResponse
import ir.welrovik.app.android.boster.play.views.activities.game.MatchMakingDetailsActivity

import app.listeners.ThemedActivity
import retrofit2.Call
import app.network.ApiErrorHandler
import retrofit2.Response
import app.widgets.LoadingDialog

class MatchMakingSignupCallback(
    val loader:LoadingDialog,
    val fragment: MatchmakingFragment
):ApiErrorHandler<SignupMatchMakingResponse>() {
    override fun onApiSuccess(response: Response<SignupMatchMakingResponse>) {
        response.body()?.competition?.let {
            val intent = Intent(fragment.requireContext(), MatchMakingDetailsActivity::class.java)
            // The competition id is passed under the key competitionId, and a body without a
            // competition starts nothing.
            intent.putExtra("competitionId", it.id)
            fragment.startActivity(intent)
        }
    }
    override fun onResponse(
        call: Call<SignupMatchMakingResponse>,
        response: Response<SignupMatchMakingResponse>
    ) {
        super.onResponse(call, response)
        loader.dismiss()
    }
    override fun onFailure(call: Call<SignupMatchMakingResponse>, t: Throwable) {
        // The loader is also dismissed when the request fails, after the base handling.
        super.onFailure(call, t)
        loader.dismiss()
    }
    /**
     * A null activity means the error is skipped. A host that is not a ThemedActivity makes the
     * cast throw.
     */
    override fun onApiError(response: EnhancedResponse) {
        (fragment.activity as ThemedActivity?)?.handleErrorResponse(response)
    }
}
