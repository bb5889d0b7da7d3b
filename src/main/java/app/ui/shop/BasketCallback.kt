package app.ui.shop

import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import adapters.BasketAdapter
import ir.welrovik.app.android.boster.play.R

/**
 * Shows the basket total the server reports after a row's count changes or a row is removed, and keeps it as the
 * basket fragment's totalPrice, which the checkout form is handed.
 */
class BasketCallback(val view: View) : BasketAdapter.OnBasketTotalListener {
    override fun onTotalChanged(total: String?) {
        view.findViewById<TextView>(R.id.tvTotalPrice1)?.text = total
        FragmentManager.findFragment<ShopBasketFragment>(view).totalPrice = total
    }
}
