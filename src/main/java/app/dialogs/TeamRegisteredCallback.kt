/*
 * Follows a team competition registration. The loading dialog is dismissed on any response or
 * failure. When the response body carries a team id, the callback closes RegisterTeamCompModal and
 * opens AddTeamListFragment for that team and competition. API errors go to the hosting activity
 * as a ThemedActivity.
 */
package app.dialogs

import android.os.Bundle
import android.widget.Toast
import app.listeners.ThemedActivity
import app.network.ApiErrorHandler
import app.widgets.LoadingDialog
import ir.welrovik.app.android.boster.play.R
import ir.welrovik.app.android.boster.play.models.responses.EnhancedResponse
import ir.welrovik.app.android.boster.play.models.responses.RegisterCompetitionTeamResponse

class TeamRegisteredCallback(
    val loadingDialog: LoadingDialog,
    val fragment: RegisterTeamCompModal
) : ApiErrorHandler<RegisterCompetitionTeamResponse>() {

    override fun onResponse(
        call: retrofit2.Call<RegisterCompetitionTeamResponse>,
        response: retrofit2.Response<RegisterCompetitionTeamResponse>
    ) {
        super.onResponse(call, response)
        loadingDialog.dismiss()
    }

    override fun onFailure(
        call: retrofit2.Call<RegisterCompetitionTeamResponse>,
        t: Throwable
    ) {
        super.onFailure(call, t)
        loadingDialog.dismiss()
    }

    override fun onApiSuccess(response: retrofit2.Response<RegisterCompetitionTeamResponse>) {
        // A missing body or teamId skips everything below, leaving the modal open with no toast.
        response.body()?.teamId?.also {
            val teamId = it
            fragment.context?.let { context ->
                Toast.makeText(
                    context,
                    R.string.register_successfully,
                    Toast.LENGTH_SHORT
                ).show()
            }
            // Captured before dismiss so that the next sheet is shown through the same manager
            // that hosted this modal.
            val manager = fragment.parentFragmentManager
            fragment.dismiss()
            val competitionId = fragment.state
            // Continue with adding members to the newly registered team
            AddTeamListFragment().apply {
                // Both ids are passed as Int arguments under the keys teamId and competitionId,
                // with the competition id taken from the modal's state.
                arguments = Bundle().apply {
                    putInt("teamId", teamId)
                    putInt("competitionId", competitionId)
                }
            }.show(manager, null)
        }
    }

    override fun onApiError(response: EnhancedResponse) {
        if (fragment.activity != null) {
            (fragment.activity as ThemedActivity).handleErrorResponse(response)
        }
    }
}
