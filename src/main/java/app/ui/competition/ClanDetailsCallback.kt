/*
 * Shows a clan's member list from a clan-details response and sets up the join button for users
 * who are not in the clan. onResponse runs the base handling and then dismisses the fragment's
 * presenter. onApiSuccess fills the list and notifies the host, and onApiError passes errors to
 * the host activity while the fragment is attached.
 */
package app.ui.competition

import android.view.View
import android.widget.Button
import android.widget.ListView

import ir.welrovik.app.android.boster.play.R
import ir.welrovik.app.android.boster.play.models.responses.EnhancedResponse
import ir.welrovik.app.android.boster.play.models.responses.GetClanDetailsResponse

import app.adapters.ClanMemberAdapter
import app.clicks.ClickHandler
import app.listeners.ThemedActivity
import retrofit2.Call
import app.network.ApiErrorHandler
import retrofit2.Response

class ClanDetailsCallback(val fragment: ClanMembersFragment):ApiErrorHandler<GetClanDetailsResponse>() {
    override fun onResponse(call:Call<GetClanDetailsResponse>, response: Response<GetClanDetailsResponse>) {
        super.onResponse(call, response)
        fragment.presenter?.dismiss()
    }
    override fun onApiSuccess(response: Response<GetClanDetailsResponse>) {
        if (fragment.activity != null) {
            // Nothing happens when the fragment is detached or the response has no clan or member
            // list. Inside this block the body and clan have already been checked as non-null.
            response.body()?.clan?.members?.let { members ->
                if (fragment.activity is ClanMembersFragment.OnMemberClickListener) {
                    // The host receives the clan and the user's rank only if it implements the
                    // member-click listener.
                    val listener = fragment.activity as ClanMembersFragment.OnMemberClickListener
                    listener.onMemberClick(response.body()!!.clan, response.body()!!.userClanRank)
                }
                fragment.members = members
                fragment.adapter = ClanMemberAdapter(fragment.requireActivity() as ThemedActivity,
                    fragment.members,
                    response.body()!!.clan!!.id, response.body()!!.userClanRank,
                    ClanMemberRemovalListener(fragment))
                fragment.requireView().findViewById<ListView>(R.id.lstContent).adapter = fragment.adapter

                // A null rank means the user is not in this clan. Open and request clans show the
                // join button and other clans hide it. For members the button is left as it is.
                if (response.body()!!.userClanRank == null) {
                    //not a member of this clan
                    if (response.body()!!.clan!!.privacyType == "open" || response.body()!!.clan!!.privacyType == "request") {
                        fragment.requireView().findViewById<Button>(R.id.btnJoin).visibility = View.VISIBLE
                        fragment.requireView().findViewById<Button>(R.id.btnJoin).text = fragment.getString(R.string.join_clan_now)

                    } else fragment.requireView().findViewById<Button>(R.id.btnJoin).visibility = View.GONE

                    //view click
                    fragment.requireView().findViewById<Button>(R.id.btnJoin).setOnClickListener(ClickHandler(3, response.body(), fragment))
                }

                fragment.refreshOnlineStatus()
            }
        }
    }
    override fun onApiError(response: EnhancedResponse) {
        if (fragment.activity != null) {
            (fragment.activity as ThemedActivity).handleErrorResponse(response)
        }
    }
}
