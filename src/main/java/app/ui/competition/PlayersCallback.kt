/*
 * Handles the players response for a CompetitionPlayersFragment. The fragment's presenter is
 * dismissed on any response or failure, and API errors go to the host ThemedActivity. On success
 * either the teams or the users of the response become Player items stored in fragment.players. A
 * PlayerAdapter is then built from that field and set on the lstContent list when the view exists.
 */
package app.ui.competition

import android.widget.ListView
import app.adapters.PlayerAdapter
import app.listeners.ThemedActivity
import app.network.ApiCall
import app.network.ApiErrorHandler
import app.network.ApiResponse
import ir.welrovik.app.android.boster.play.R
import ir.welrovik.app.android.boster.play.models.Player
import ir.welrovik.app.android.boster.play.models.responses.EnhancedResponse
import ir.welrovik.app.android.boster.play.models.responses.GetCompetitionDetailsPlayersResponse

class PlayersCallback(val fragment: CompetitionPlayersFragment)
    : ApiErrorHandler<GetCompetitionDetailsPlayersResponse>() {
    override fun onResponse(call: ApiCall<GetCompetitionDetailsPlayersResponse>,
                              response: ApiResponse<GetCompetitionDetailsPlayersResponse>) {
        super.onResponse(call, response)

        if(fragment.presenter != null) {
            fragment.presenter!!.dismiss()
        }
    }

    override fun onFailure(call: ApiCall<GetCompetitionDetailsPlayersResponse>, t: Throwable) {
        super.onFailure(call, t)

        if(fragment.presenter != null) {
            fragment.presenter!!.dismiss()
        }
    }


    override fun onApiError(response: EnhancedResponse?) {
        if(fragment.activity != null) {
            (fragment.activity as ThemedActivity).handleErrorResponse(response)
        }
    }

    override fun onApiSuccess(response: ApiResponse<GetCompetitionDetailsPlayersResponse>) {
        val apiResponse = response.body()
        // Nothing is updated once the fragment has lost its activity, since the adapter needs it.
        if(fragment.activity != null) {
            // Teams take precedence, and users are read only when teams is null; if both are null,
            // fragment.players keeps its previous contents.
            if(apiResponse?.teams != null) {
                val players = ArrayList<Player>()

                for (team in apiResponse.teams) {
                    // Teams supply id, name and icon with the last flag true; users below supply
                    // id, username and image with false.
                    players.add(Player(team.id, team.name, team.icon, true))
                }

                fragment.players = players
            } else if(apiResponse?.users != null) {
                val players = ArrayList<Player>()

                for (user in apiResponse.users) {
                    players.add(Player(user.id, user.username, user.image,
                            false))
                }

                fragment.players = players
            }

            // Built from fragment.players, so it shows either the new list or the earlier one.
            fragment.adapter = PlayerAdapter(fragment.requireActivity() as ThemedActivity,
                    fragment.players)

            // With no view the lookup yields null and the list is left alone, though the new
            // adapter is still stored on the fragment.
            val list = fragment.view?.findViewById<ListView>(R.id.lstContent)
            if(list != null) {
                list.adapter = fragment.adapter
            }
        }
    }

}
