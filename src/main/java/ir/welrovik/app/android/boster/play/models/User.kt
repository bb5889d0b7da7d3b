/*
 * Holds one user's profile, social counts, clan membership, coin balance and wallet link as a data
 * class, so equality, hashing and copy are built from all these constructor fields.
 */
package ir.welrovik.app.android.boster.play.models

/**
 * Every parameter has a default (null, or false for isOnline), so any subset can be passed by
 * name; only the last four are var and can change after construction.
 */
data class User(
    val id: Int? = null,
    val username: String? = null,
    val name: String? = null,
    val phonenumber: String? = null,
    val bio: String? = null,
    val image: String? = null,
    val banner: String? = null,
    val channelName: String? = null,
    val followersCount: Int? = null,
    val followingsCount: Int? = null,
    val postsCount: Int? = null,
    val shopId: Int? = null,
    val clanId: Int? = null,
    val clanRank: Int? = null,
    val coins: Float? = null,
    val invitationToken: String? = null,
    val pivot: TeamPivot? = null,
    var isOnline: Boolean? = false,
    var live: Live? = null,
    var isWalletConnected: Int? = null,
    var walletAddress: String? = null
)
