/*
 * Three optional counts, stored as strings and defaulting to null.
 */
package ir.welrovik.app.android.boster.play.models

data class ExtraData(val matchesCount:String?=null, val matchTeamsCount:String?=null, val teamsMaxMembersCount:String?=null)
