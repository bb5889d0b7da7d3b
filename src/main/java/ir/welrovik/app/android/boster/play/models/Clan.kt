/*
 * Plain clan record holding its members as a nullable ArrayList of User, stored apart from
 * membersCount.
 */
package ir.welrovik.app.android.boster.play.models

import java.util.ArrayList

data class Clan(
    val id: Int?,
    val name: String?,
    val icon: String?,
    val membersCount: Int?,
    val members: ArrayList<User>?,
    val privacyType: String?,
)
