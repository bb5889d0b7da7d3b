/*
 * Fills TeamListModal with the result of a team-details request. The loading dialog is dismissed
 * after every response and after a failure. On success, if the fragment has a context and the body
 * lists users, the team name and icon are set, one row is added per member, and a join button may
 * be shown. When the modal is editable, one row is added per pending invitation. Member rows hide
 * the cancel button and invitation rows hide the delete button; the other button stays active only
 * for the team leader. API errors go to the host activity.
 */
package app.dialogs

import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.callbacks2.ViewClickListener
import app.listeners.ThemedActivity
import app.network.ApiErrorHandler
import app.widgets.LoadingDialog
import com.bumptech.glide.Glide
import ir.welrovik.app.android.boster.play.App
import ir.welrovik.app.android.boster.play.R
import ir.welrovik.app.android.boster.play.models.responses.EnhancedResponse
import ir.welrovik.app.android.boster.play.models.responses.GetTeamDetailsResponse

class TeamDetailsCallback(
        private val progress: LoadingDialog,
        private val fragment: TeamListModal
) : ApiErrorHandler<GetTeamDetailsResponse>() {
    override fun onResponse(call: retrofit2.Call<GetTeamDetailsResponse>, response: retrofit2.Response<GetTeamDetailsResponse>) {
        super.onResponse(call, response)
        progress.dismiss()
    }

    override fun onFailure(call: retrofit2.Call<GetTeamDetailsResponse>, t: Throwable) {
        super.onFailure(call, t)
        progress.dismiss()
    }

    override fun onApiSuccess(response: retrofit2.Response<GetTeamDetailsResponse>) {
        // A null users list skips the header, all member rows and the join button. The null check
        // also makes the non-null assertions below hold.
        if (fragment.context != null && response.body()?.users != null){
            val team = response.body()!!.team
            val users = response.body()!!.users!!
            fragment.view?.findViewById<TextView>(R.id.tvTeamName)?.setText(team?.name)
            (fragment.view?.findViewById<ImageView>(R.id.imgIcon))?.let {
                Glide.with(fragment.requireContext()).load(team?.icon).circleCrop().into(it)
            }

            for (i in users.indices) {
                // The row is inflated against the members layout so it gets matching layout
                // parameters, but it is not attached until addView below.
                val layout = fragment.layoutInflater.inflate(R.layout.adapter_team_member, fragment.view?.findViewById<LinearLayout>(R.id.layoutTeamMembers), false)
                layout.findViewById<TextView>(R.id.tvBosterUsername).setText(users[i].username)
                layout.findViewById<TextView>(R.id.tvGameUsername).setText(users[i].pivot?.gameUsername)
                Glide.with(fragment.requireContext()).load(users[i].image).circleCrop().into(layout.findViewById<ImageView>(R.id.imgUserImage))
                layout.findViewById<TextView>(R.id.btnCancel).visibility = View.GONE

                // Only the team leader may remove members, and only when the modal is editable
                if (team?.leaderUserId == App.getPreferences().getInt("userId", -1) && fragment.editable)
                    // For example, with leaderUserId 42 and a stored userId of 42 in an editable
                    // modal, the button removes this member. If team is null or no userId is
                    // stored, the default of -1 makes the button hidden.
                    layout.findViewById<TextView>(R.id.btnDelete).setOnClickListener(DeleteUserClickListener(fragment, users[i], layout))
                else
                    layout.findViewById<TextView>(R.id.btnDelete).visibility = View.GONE

                // Alternate row background colours
                val typedValue = TypedValue()
                // An even index picks the dark colour and an odd index the light one: rows 0, 1
                // and 2 get dark, light and dark.
                fragment.requireActivity().theme.resolveAttribute(if (i % 2 < 1) R.attr.colorListDark else R.attr.colorListLight, typedValue, true)
                layout.findViewById<View>(R.id.layoutMain).setBackgroundColor(typedValue.data)
                fragment.view?.findViewById<ViewGroup>(R.id.layoutTeamMembers)?.addView(layout)
            }

            // Only the exact value 1 reveals the join button.
            if (response.body()!!.userCanJoin == 1) {
                fragment.view?.findViewById<Button>(R.id.btnRequestJoinTeam)?.visibility = View.VISIBLE
                fragment.view?.findViewById<Button>(R.id.btnRequestJoinTeam)?.setOnClickListener(ViewClickListener(7, fragment))
            }
        }

        // This block does not depend on the member block above. It runs whenever invitations are
        // present and the modal is editable, even if users was null.
        if (response.body()?.sentInvitations != null && fragment.editable){
            val invitations = response.body()!!.sentInvitations!!
            for (i in invitations.indices) {
                invitations[i].let {
                    val layout = fragment.layoutInflater.inflate(R.layout.adapter_team_member, fragment.view?.findViewById<LinearLayout>(R.id.layoutTeamMembers), false)
                    layout.findViewById<TextView>(R.id.tvBosterUsername).setText(it.user?.username)
                    layout.findViewById<TextView>(R.id.tvGameUsername).setText(it.user?.pivot?.gameUsername)
                    Glide.with(fragment.requireContext()).load(it.user?.image).circleCrop().into(layout.findViewById<ImageView>(R.id.imgUserImage))
                    layout.findViewById<TextView>(R.id.btnDelete).visibility = View.GONE

                    // The leader check matches the one for member rows. Here it turns on the
                    // cancel button, with the invitation and its row passed to the listener.
                    if (response.body()!!.team?.leaderUserId == App.getPreferences().getInt("userId", -1) && fragment.editable)
                        layout.findViewById<TextView>(R.id.btnCancel).setOnClickListener(DeleteInvitationClickListener(fragment, it, layout))
                    else
                        layout.findViewById<TextView>(R.id.btnCancel).visibility = View.GONE

                    val typedValue = TypedValue()
                    // The colour alternation restarts at index 0, so the first invitation row is
                    // dark however many members were listed.
                    fragment.requireActivity().theme.resolveAttribute(if (i % 2 < 1) R.attr.colorListDark else R.attr.colorListLight, typedValue, true)
                    layout.findViewById<View>(R.id.layoutMain).setBackgroundColor(typedValue.data)
                    // These rows are inflated against layoutTeamMembers but added to
                    // layoutTeamInvitations.
                    fragment.view?.findViewById<ViewGroup>(R.id.layoutTeamInvitations)?.addView(layout)
                }
            }
        }
    }

    override fun onApiError(response: EnhancedResponse) {
        // As in InvitationSentCallback, the activity is cast to ThemedActivity without a check.
        fragment.activity?.let { (it as ThemedActivity).handleErrorResponse(response) }
    }
}
