/*
 * A player whose name and rank can change; rank defaults to null.
 */
package ir.welrovik.app.android.boster.play.models

data class Player(
    val id:Int?,
    var name: String?,
    val image:String?,
    val isTeam:Boolean?,
    var rank:Int? = null,
    val groupMatchTeamId:Int? = null)
