/*
 * Holds the team details reply: the team, its users, the invitations it has sent and a userCanJoin
 * Int, each of them nullable.
 */
package ir.welrovik.app.android.boster.play.models.responses

import ir.welrovik.app.android.boster.play.models.Invitation
import ir.welrovik.app.android.boster.play.models.Team
import ir.welrovik.app.android.boster.play.models.User

data class GetTeamDetailsResponse(val team: Team?,val users:ArrayList<User>?,val sentInvitations:ArrayList<Invitation>?,val userCanJoin:Int?) : EnhancedResponse()
