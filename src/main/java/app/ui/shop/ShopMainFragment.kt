/*
 * Builds the shop home screen: a toolbar with a profile image, a title and three action buttons, a
 * swipe-to-refresh and a location button, then loads the shop sections. loadShopMain enqueues
 * getShopMain on the shared API service. onResponse and onFailure stop the spinner after the base
 * handling. onApiSuccess parses the response data into a JSONArray and passes it, with the
 * rcContent RecyclerView, to a new HomeSectionsController kept in productsAdapter. API errors go
 * to the host ThemedActivity.
 */
package app.ui.shop

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.callbacks2.ActivityClickHandler
import app.callbacks2.ViewClickHandler
import app.home.HomeSectionsController
import app.listeners.ThemedActivity
import app.listeners3.SwitchClickListener
import app.network.ApiClient
import app.network.ApiErrorHandler
import app.network.BosterApi
import app.ui.handlers.ActivityClickListener
import app.ui.handlers.MenuClickListener
import app.widgets.ToolbarImageButton
import app.widgets.ToolbarTextView
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.google.android.material.floatingactionbutton.FloatingActionButton
import ir.welrovik.app.android.boster.play.App
import ir.welrovik.app.android.boster.play.R
import ir.welrovik.app.android.boster.play.models.responses.EnhancedResponse
import ir.welrovik.app.android.boster.play.models.responses.GetShopMainResponse
import retrofit2.Call
import retrofit2.Response
import org.json.JSONArray
import org.json.JSONException

class ShopMainFragment : Fragment(R.layout.fragment_shop_main) {
    /**
     * Stays null until the first successful parse. Each later success replaces it, and a parse
     * failure keeps the previous controller.
     */
    @JvmField var productsAdapter: HomeSectionsController? = null

    override fun onDestroyView() {
        super.onDestroyView();
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.findViewById<Toolbar>(R.id.toolbar).setContentInsetsAbsolute(0, 0)

        val profile: ImageView = ToolbarImageButton.Factory.create(
            view.context,
            view.findViewById<Toolbar>(R.id.toolbar),
            R.drawable.ic_profile,
            Gravity.START,
            SwitchClickListener(this, 4)
        )
        // Glide is bound to the activity. The image string comes from the userImage shop
        // preference and is empty when that preference is unset.
        val requestManager: RequestManager = Glide.with(requireActivity())
        requestManager.load(
            App.ShopPreferences.preferences.getString("userImage", "")
        ).circleCrop().into(profile)
        // These padding values are in pixels, not dp.
        profile.setPadding(8, 8, 8, 8)

        ToolbarTextView.Factory.create(view.context, R.string.shop, view.findViewById(R.id.toolbar))
        // The more, basket and orders buttons are added at END gravity, and each is tinted.
        ToolbarImageButton.Factory.create(
            view.context,
            view.findViewById<Toolbar>(R.id.toolbar),
            R.drawable.ic_more,
            Gravity.END,
            ActivityClickHandler(4, this)
        ).applyTint()
        ToolbarImageButton.Factory.create(
            view.context,
            view.findViewById<Toolbar>(R.id.toolbar),
            R.drawable.ic_basket,
            Gravity.END,
            ActivityClickListener(4, this)
        ).applyTint()
        ToolbarImageButton.Factory.create(
            view.context,
            view.findViewById<Toolbar>(R.id.toolbar),
            R.drawable.ic_orders,
            Gravity.END,
            MenuClickListener(7, this)
        ).applyTint()

        // Each pull calls loadShopMain again, and the request callbacks turn the spinner off.
        view.findViewById<SwipeRefreshLayout>(R.id.swipe)
            .setOnRefreshListener(SwipeRefreshLayout.OnRefreshListener {
                this.loadShopMain()
            })
        view.findViewById<FloatingActionButton>(R.id.fbLocation)
            .setOnClickListener(ViewClickHandler(6, this))

        // Initial load. It turns the spinner on before the request is sent.
        loadShopMain()
    }

    fun loadShopMain() {
        val view: View? = getView()
        (view?.findViewById(R.id.swipe) as SwipeRefreshLayout?)?.setRefreshing(true)
        // The request is enqueued, so its callbacks may run after the view is destroyed. View
        // lookups below therefore go through getView() with null checks.
        val bosterApi: BosterApi? = ApiClient.getInstance().getService()
        bosterApi!!.getShopMain().enqueue(object : ApiErrorHandler<GetShopMainResponse>() {
            override fun onResponse(
                call: Call<GetShopMainResponse>,
                response: Response<GetShopMainResponse>
            ) {
                // The spinner is stopped whatever the base handler makes of the response.
                super.onResponse(call, response)
                val swipe: View? = getView()
                (swipe?.findViewById(R.id.swipe) as SwipeRefreshLayout?)?.setRefreshing(false)
            }

            override fun onFailure(call: Call<GetShopMainResponse>, t: Throwable) {
                super.onFailure(call, t)
                val swipe: View? = getView()
                (swipe?.findViewById(R.id.swipe) as SwipeRefreshLayout?)?.setRefreshing(false)
            }

            override fun onApiSuccess(response: Response<GetShopMainResponse>) {
                // Skips the update when the fragment is detached.
                if (getContext() != null) {
                    val shopMain = response.body()
                    val data = shopMain?.data
                    if (data != null) {
                        // A view destroyed during the request has no RecyclerView, so no
                        // controller is built.
                        if (getView()?.findViewById<RecyclerView>(R.id.rcContent) != null) {
                            // Data that is not a valid JSON array only prints a stack trace, and
                            // productsAdapter keeps its previous controller.
                            try {
                                productsAdapter = HomeSectionsController(
                                    JSONArray(data),
                                    getView()?.findViewById<RecyclerView>(R.id.rcContent)
                                )
                            } catch (e: JSONException) {
                                e.printStackTrace()
                            }
                        }
                    }
                }
            }

            // The host must be a ThemedActivity. A detached fragment skips the error; another
            // activity type throws here.
            override fun onApiError(enhancedResponse: EnhancedResponse?) {
                (this@ShopMainFragment.getActivity() as ThemedActivity?)?.handleErrorResponse(enhancedResponse)
            }
        })
    }

    companion object {
        const val defaultCode: Int = 0
    }
}
