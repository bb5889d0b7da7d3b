package app.ui.shop

import android.view.View
import android.widget.TextView
import adapters.BasketAdapter
import ir.welrovik.app.android.boster.play.R

/**
 * Shows the basket total the server reports after a row's count changes or a row is removed.
 */
class BasketCallback(val view: View) : BasketAdapter.OnBasketTotalListener {
    override fun onTotalChanged(total: String?) {
        view.findViewById<TextView>(R.id.tvTotalPrice1)?.text = total
    }
}
