/*
 * Shows a user profile screen: onViewCreated wires the toolbar buttons, the edit icon, the section
 * rows and pull-to-refresh to listener objects that receive this fragment, then loadProfile
 * fetches the profile for the id stored in App.preferences and fills the banner, avatar, counts,
 * name, bio, coins and wallet state. The loaded user is kept in the user field, and the swipe
 * spinner is on from the start of a load until the request completes or fails. The coins and
 * promote rows become clickable only after a profile has loaded.
 */
package app.ui2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.view.GravityCompat
import androidx.fragment.app.Fragment
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.bumptech.glide.Glide
import ir.welrovik.app.android.boster.play.App
import ir.welrovik.app.android.boster.play.R
import ir.welrovik.app.android.boster.play.models.User
import ir.welrovik.app.android.boster.play.models.responses.EnhancedResponse
import ir.welrovik.app.android.boster.play.models.responses.UserProfileResponse
import app.network.ApiClient
import app.network.ApiErrorHandler
import app.network.BosterApi
import app.ui.handlers.ViewClickListener
import app.callbacks2.ViewClickHandler
import app.callbacks2.ButtonClickHandler
import app.listeners.ButtonClickListener
import app.listeners.ThemedActivity
import app.listeners.ButtonClickListener2
import app.listeners2.ActivityClickListener
import app.listeners2.ActivityClickListener2
import app.listeners2.ActivityClickListener3
import app.listeners2.ClickHandler
import app.listeners2.ListActionClickListener
import app.listeners2.NavigationClickListener
import app.listeners2.ProfileActionClickListener
import app.listeners3.SwitchClickListener
import app.widgets.ToolbarImageButton
import adapters.ActionClickListener
import adapters.ItemClickListener
import retrofit2.Call
import retrofit2.Response

class ProfileFragment : Fragment() {
    @JvmField var user: User? = null

    interface UserCallback {
        fun onUser(user: User)
    }

    override fun onCreateView(inflater: LayoutInflater, group: ViewGroup?, bundle: Bundle?): View {
        return inflater.inflate(R.layout.fragment_profile, group, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Zero insets let the image buttons added below sit at the toolbar's edges.
        view.findViewById<Toolbar>(R.id.toolbar).setContentInsetsAbsolute(0, 0)
        // -1 is the fallback when no id is stored; it is passed to the listeners and the request
        // unchanged.
        val userId: Int = App.preferences.getInt("userId", -1)
        // Settings goes at the end and back at the start; only the back button is tinted.
        ToolbarImageButton.Factory.create(
            view.context,
            view.findViewById(R.id.toolbar),
            R.drawable.ic_settings,
            GravityCompat.END,
            ButtonClickListener(7, this)
        )
        ToolbarImageButton.Factory.create(
            view.context,
            view.findViewById(R.id.toolbar),
            R.drawable.ic_back,
            GravityCompat.START,
            SwitchClickListener(this, 2)
        ).applyTint()
        // Each clickable view gets a listener holding this fragment and a number, some also
        // userId; what a tap does is decided inside those listener classes.
        view.findViewById<ImageView>(R.id.imgEdit).setOnClickListener(ProfileClickListener(this, userId))
        view.findViewById<LinearLayout>(R.id.layoutFollowers).setOnClickListener(FollowersClickListener(this, userId))
        view.findViewById<LinearLayout>(R.id.layoutFollowings).setOnClickListener(
            ActionClickListener(userId, 1, this)
        )
        val u = ItemClickListener(userId, 1, this)
        view.findViewById<LinearLayout>(R.id.layoutMyVideos).setOnClickListener(u)
        view.findViewById<LinearLayout>(R.id.layoutMyVideos).setOnClickListener(u)
        view.findViewById<LinearLayout>(R.id.layoutMyMatches).setOnClickListener(ViewClickHandler(5, this))
        view.findViewById<LinearLayout>(R.id.layoutMyCompetitions).setOnClickListener(
            ViewClickListener(6, this)
        )
        view.findViewById<LinearLayout>(R.id.layoutMyClan).setOnClickListener(
            ActivityClickListener(5, this)
        )
        view.findViewById<LinearLayout>(R.id.layoutMyBasket).setOnClickListener(
            ActivityClickListener2(6, this)
        )
        view.findViewById<LinearLayout>(R.id.layoutMyShop).setOnClickListener(
            ActivityClickListener3(this, 6)
        )
        view.findViewById<LinearLayout>(R.id.layoutManageCompetitions).setOnClickListener(
            NavigationClickListener(this, 3)
        )
        view.findViewById<LinearLayout>(R.id.layoutMyAirDrop).setOnClickListener(ClickHandler(this, 3))
        view.findViewById<LinearLayout>(R.id.layoutMyNft).setOnClickListener(ButtonClickHandler(this, 6))
        // The refresh listener gets the same userId, so a refresh targets the same profile as the
        // first load.
        view.findViewById<SwipeRefreshLayout>(R.id.swipe).setOnRefreshListener(
            PagedRefreshListener(this, userId)
        )
        view.findViewById<TextView>(R.id.tvConnectToMetaMask).setOnClickListener(
            ButtonClickListener2(5, this)
        )
        // Runs last, after wiring; the view already exists inside onViewCreated, so loadProfile
        // finds the spinner to turn on.
        loadProfile(userId)
    }

    /**
     * Turns the spinner on, enqueues the request and fills views in the callback. Every view
     * access goes through view?, so a reply arriving after the view is destroyed changes no
     * widgets.
     */
    fun loadProfile(userId: Int?) {
        val swipeRefresh = view?.findViewById<SwipeRefreshLayout>(R.id.swipe)
        swipeRefresh?.isRefreshing = true
        ApiClient.getInstance().getService().getUserProfile(userId).enqueue(object : ApiErrorHandler<UserProfileResponse>() {
            override fun onApiSuccess(response: Response<UserProfileResponse>) {
                val userResponse = response.body()
                // With no user in the body or no attached activity nothing is updated, and this
                // check also keeps getString below from running on a detached fragment, where it
                // would throw.
                if (userResponse?.user != null && activity != null) {
                    user = userResponse.user
                    view?.findViewById<ImageView>(R.id.imgBanner)?.let { imgBanner ->
                        Glide.with(imgBanner).load(user?.banner).into(imgBanner)
                    }

                    view?.findViewById<ImageView>(R.id.imgUserImage)?.let { imgBanner ->
                        Glide.with(imgBanner).load(user?.image).circleCrop().into(imgBanner)
                    }
                    view?.findViewById<TextView>(R.id.tvVideosCount)?.text = user?.postsCount.toString()
                    view?.findViewById<TextView>(R.id.tvFollowersCount)?.text = user?.followersCount.toString()
                    view?.findViewById<TextView>(R.id.tvFollowingsCount)?.text = user?.followingsCount.toString()
                    view?.findViewById<TextView>(R.id.tvName)?.text = user?.name
                    view?.findViewById<TextView>(R.id.tvBio)?.text = user?.bio
                    view?.findViewById<TextView>(R.id.tvCoins)?.text = user?.coins.toString()
                    val walletConnected = user?.isWalletConnected
                    // Only a value of exactly 1 counts as connected: 1 shows the address line and
                    // hides the connect link, while 0, 2 or null do the reverse.
                    if (walletConnected != null && walletConnected.toInt() == 1) {
                        // بروزرسانی UI بر اساس کامل بودن کیف پول
                        view?.findViewById<TextView>(R.id.tvWalletAddress)?.visibility = View.VISIBLE
                        view?.findViewById<TextView>(R.id.tvConnectToMetaMask)?.visibility = View.GONE
                        // The wallet address fills the placeholder in the metamask_wallet_address
                        // format string.
                        view?.findViewById<TextView>(R.id.tvWalletAddress)?.text = getString(
                            R.string.metamask_wallet_address,
                            user?.walletAddress
                        )
                    } else {
                        // بروزرسانی UI بر اساس کامل نبودن کیف پول
                        view?.findViewById<TextView>(R.id.tvWalletAddress)?.visibility = View.GONE
                        view?.findViewById<TextView>(R.id.tvConnectToMetaMask)?.visibility = View.VISIBLE
                    }
                    // Set only after a successful load, so taps on these rows before the profile
                    // arrives do nothing.
                    view?.findViewById<LinearLayout>(R.id.layoutCoins)
                        ?.setOnClickListener(ListActionClickListener(7, this@ProfileFragment))
                    view?.findViewById<LinearLayout>(R.id.layoutPromote)
                        ?.setOnClickListener(ProfileActionClickListener(3, this@ProfileFragment))
                }
            }


            // For a detached fragment the nullable cast gives null and the error is dropped.
            override fun onApiError(response: EnhancedResponse) {
                (activity as ThemedActivity?)?.handleErrorResponse(response)
            }

            // The spinner is cleared here after any server reply and in onFailure after a failed
            // call, so it stops either way.
            override fun onResponse(call: Call<UserProfileResponse>, response: Response<UserProfileResponse>) {
                super.onResponse(call, response)
                val swipeRefresh = view?.findViewById<SwipeRefreshLayout>(R.id.swipe)
                swipeRefresh?.isRefreshing = false
            }

            override fun onFailure(call: Call<UserProfileResponse>, t: Throwable) {
                super.onFailure(call, t)
                val swipeRefresh = view?.findViewById<SwipeRefreshLayout>(R.id.swipe)
                swipeRefresh?.isRefreshing = false
            }

        })
    }

    companion object {
        const val ZERO_VALUE: Int = 0
    }
}
