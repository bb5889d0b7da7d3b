/*
 * Shows the user's shop basket: a toolbar with a back button, the app icon and a title, plus a
 * RecyclerView of basketItems with swipe-to-refresh. loadBasket enqueues getBasket on the shared
 * API service. onResponse and onFailure stop the refresh spinner after the base handling.
 * onApiSuccess replaces basketItems in place, shows the order total and currency icon, and shows
 * an empty-state view when the list is empty. totalPrice and currencyIcon are public fields that
 * hold the last loaded order values. API errors go to the host ThemedActivity.
 */
package app.ui.shop

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import adapters.BasketAdapter
import app.callbacks2.ButtonClickHandler
import app.listeners.ButtonClickListener2
import app.listeners.ThemedActivity
import app.network.ApiClient
import app.network.ApiErrorHandler
import app.network.BosterApi
import app.widgets.EmptyStateView
import app.widgets.ToolbarImageButton
import app.widgets.ToolbarTextView
import ir.welrovik.app.android.boster.play.R
import ir.welrovik.app.android.boster.play.models.BasketItem
import ir.welrovik.app.android.boster.play.models.Order
import ir.welrovik.app.android.boster.play.models.responses.EnhancedResponse
import ir.welrovik.app.android.boster.play.models.responses.GetBasketResponse
import retrofit2.Call
import retrofit2.Response

class ShopBasketFragment : Fragment(R.layout.fragment_shop_basket) {
    /**
     * Created in onViewCreated and null before that. basketItems is passed to it, and each load
     * refills that list and then calls notifyDataSetChanged.
     */
    private var basketAdapter: BasketAdapter? = null
    /**
     * Entries are nullable to match the response list. The list is cleared and refilled on each
     * successful load.
     */
    private val basketItems = ArrayList<BasketItem?>()
    @JvmField var totalPrice: String? = null
    @JvmField var currencyIcon: String? = null
    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.findViewById<Toolbar>(R.id.toolbar).setContentInsetsAbsolute(0, 0)

        val backBtn = ToolbarImageButton.Factory.create(
            view.context,
            view.findViewById<Toolbar>(R.id.toolbar),
            R.drawable.ic_back,
            Gravity.START,
            ButtonClickHandler(this, 8)
        )
        backBtn.applyTint()
        // Resolves the theme's app_icon attribute to a resource id, or -1 when the theme lacks it.
        // The typed array is recycled right after reading.
        val appIconAttrs = view.context.theme.obtainStyledAttributes(intArrayOf(R.attr.app_icon))
        val appIcon = appIconAttrs.getResourceId(0, -1)
        appIconAttrs.recycle()
        // Second START-gravity toolbar image showing that icon, with no click handler.
        ToolbarImageButton.Factory.create(
            view.context,
            view.findViewById<Toolbar>(R.id.toolbar),
            appIcon,
            Gravity.START,
            null
        )

        // The title is added only when a context is available, which is null while the fragment is
        // detached.
        val ctx = context
        if (ctx != null) {
            ToolbarTextView.Factory.create(ctx, R.string.title_basket, view.findViewById(R.id.toolbar))
        }
        basketAdapter =
            BasketAdapter(requireActivity(), basketItems, null, true, BasketCallback(view))
        view.findViewById<RecyclerView>(R.id.rcContent).adapter = basketAdapter
        view.findViewById<RecyclerView>(R.id.rcContent)
            .setLayoutManager(LinearLayoutManager(ctx, RecyclerView.VERTICAL, false))

        // Each pull calls loadBasket again, and the request callbacks turn the spinner off.
        view.findViewById<SwipeRefreshLayout>(R.id.swipe)
            .setOnRefreshListener(SwipeRefreshLayout.OnRefreshListener {
                this.loadBasket()
            })

        view.findViewById<Button>(R.id.btnNext).setOnClickListener(ButtonClickListener2(7, this))
        // Initial load. It turns the spinner on before the request is sent.
        loadBasket()
    }

    fun loadBasket() {
        val view: View? = getView()
        (view?.findViewById(R.id.swipe) as SwipeRefreshLayout?)?.setRefreshing(true)
        // The request is enqueued, so its callbacks run later, possibly after the view is gone.
        // Every view access below therefore goes through getView() with null checks.
        val bosterApi: BosterApi? = ApiClient.getInstance().getService()
        bosterApi!!.getBasket().enqueue(object : ApiErrorHandler<GetBasketResponse>() {
            override fun onResponse(
                call: Call<GetBasketResponse>,
                response: Response<GetBasketResponse>
            ) {
                // The spinner is stopped whatever the base handler makes of the response.
                super.onResponse(call, response)
                val view: View? = getView()
                (view?.findViewById(R.id.swipe) as SwipeRefreshLayout?)?.setRefreshing(false)
            }

            override fun onFailure(call: Call<GetBasketResponse>, t: Throwable) {
                super.onFailure(call, t)
                val view: View? = getView()
                (view?.findViewById(R.id.swipe) as SwipeRefreshLayout?)?.setRefreshing(false)
            }

            override fun onApiSuccess(response: Response<GetBasketResponse>) {
                // Skips the whole update when the fragment is no longer attached.
                if (getContext() != null) {
                    val basketsRes = response.body()
                    val baskets: List<BasketItem?>? = basketsRes?.baskets
                    // A missing body or baskets list leaves the previous items and totals as they
                    // were.
                    if (basketsRes != null && baskets != null) {
                        basketItems.clear()
                        basketItems.addAll(baskets)
                        basketAdapter?.notifyDataSetChanged()
                        val order: Order? = basketsRes.order
                        // Stored even when the order is null, in which case totalPrice becomes
                        // null.
                        totalPrice = order?.totalPrice
                        (getView()?.findViewById(R.id.tvTotalPrice1) as TextView?)
                            ?.setText(basketsRes.order?.totalPrice)
                        // The currency icon is loaded only into a view that still exists. A view
                        // destroyed during the request skips the load.
                        val imgCurrency = getView()?.findViewById<ImageView>(R.id.imgTotalPriceCurrency)
                        if (imgCurrency != null) {
                            com.bumptech.glide.Glide.with(this@ShopBasketFragment.requireContext())
                                .load(basketsRes.order?.currencyIcon)
                                .into(imgCurrency)
                        }
                        currencyIcon = basketsRes.order?.currencyIcon
                        // For an empty basket, hides the Next row and adds an empty-state view
                        // with the theme's ic_no_cart icon and the no_cart message.
                        if (basketItems.size == 0) {
                            (getView()?.findViewById(R.id.layoutNext) as LinearLayout?)
                                ?.setVisibility(View.GONE)
                            val noCartView = EmptyStateView.Factory.create(
                                getView()?.findViewById<ViewGroup>(R.id.rootView)
                            )
                            val noCartAttrs = this@ShopBasketFragment.requireContext()
                                .getTheme()
                                .obtainStyledAttributes(intArrayOf(R.attr.ic_no_cart))
                            // -1 when the theme does not define ic_no_cart.
                            val noCart: Int = noCartAttrs.getResourceId(0, -1)
                            noCartAttrs.recycle()
                            noCartView!!.setIcon(noCart)
                            noCartView.setMessage(this@ShopBasketFragment.getString(R.string.no_cart))
                        }
                    }
                }
            }

            // Assumes the hosting activity is a ThemedActivity. If it is not, this throws; a
            // detached fragment drops the error.
            override fun onApiError(enhancedResponse: EnhancedResponse?) {
                (this@ShopBasketFragment.getActivity() as ThemedActivity?)?.handleErrorResponse(enhancedResponse)
            }
        })
    }

    companion object {
        const val defaultCode: Int = 0
    }
}
