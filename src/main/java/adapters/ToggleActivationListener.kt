/*
 * On a click of the activation toggle, reads its new checked state and sends the product id with 1
 * or 0 to setProductStatus. The button, product and requested state go to ProductStatusCallback.
 */
package adapters

import android.view.View
import android.widget.ToggleButton
import app.network.ApiClient
import app.network.BosterApi

class ToggleActivationListener(private val adapter: ProductAdapter, private val position: Int) : View.OnClickListener {

    override fun onClick(v: View) {
        val button = v as ToggleButton
        val enable = button.isChecked
        val product = adapter.items[position]
        val api = ApiClient.getInstance().getService()
        // Disabled until the status request completes
        button.isEnabled = false
        val call = api.setProductStatus(product.id, if (enable) 1 else 0)
        call.enqueue(ProductStatusCallback(button, product, enable))
    }
}
