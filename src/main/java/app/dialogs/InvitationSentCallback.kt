/*
 * Handles the response to an invitation sent from AddTeamListFragment. The given loading dialog is
 * dismissed after every response and after a failure. On success, the invited username is added as
 * a small text view to the team layout, both input fields are emptied, and a short toast confirms
 * the invitation. API errors go to the host activity.
 */
package app.dialogs

import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import app.listeners.ThemedActivity
import app.network.ApiErrorHandler
import app.widgets.LoadingDialog
import ir.welrovik.app.android.boster.play.R
import ir.welrovik.app.android.boster.play.models.responses.EnhancedResponse
import ir.welrovik.app.android.boster.play.views.customs.CustomEditText

class InvitationSentCallback(
        private val progress: LoadingDialog,
        private val fragment: AddTeamListFragment
) : ApiErrorHandler<EnhancedResponse>() {
    override fun onResponse(call: retrofit2.Call<EnhancedResponse>, response: retrofit2.Response<EnhancedResponse>) {
        super.onResponse(call, response)
        progress.dismiss()
    }

    override fun onFailure(call: retrofit2.Call<EnhancedResponse>, t: Throwable) {
        super.onFailure(call, t)
        progress.dismiss()
    }

    override fun onApiSuccess(response: retrofit2.Response<EnhancedResponse>) {
        // requireView throws if the fragment no longer has a view when the response arrives.
        fragment.requireView().let {
            val invitation = TextView(fragment.requireContext())
            // The username is read here before the field is cleared below. Reversing these steps
            // would add an empty label.
            invitation.text = it.findViewById<CustomEditText>(R.id.cedtbosterUsername).text
            invitation.setTextSize(12.toFloat())
            val lp = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
            )
            // These margins are in pixels: 10 on the left and right, none on the top and bottom.
            lp.setMargins(10, 0, 10, 0)
            invitation.layoutParams = lp

            it.findViewById<LinearLayout>(R.id.layoutTeam).addView(invitation)
            it.findViewById<CustomEditText>(R.id.cedtGameUsername).setText("")
            it.findViewById<CustomEditText>(R.id.cedtbosterUsername).setText("")
            // The toast is skipped if the fragment has lost its context.
            fragment.context?.let { context ->
                Toast.makeText(context,
                        R.string.invitation_sent,
                        Toast.LENGTH_SHORT).show()
            }
        }
    }

    override fun onApiError(response: EnhancedResponse) {
        // The activity is cast without a type check, so a host that is not a ThemedActivity makes
        // this throw.
        fragment.activity?.let { (it as ThemedActivity).handleErrorResponse(response) }
    }
}
