/*
 * Invitation with an id, a userId and a User, each nullable and null by default.
 */
package ir.welrovik.app.android.boster.play.models

data class Invitation(val id: Int?=null,
                      val userId: Int?=null,
                      val user: User?=null)
