/*
 * Handles a tap on a status. A loading dialog is shown on the fragment's root layout. The tapped
 * status string is then sent for the fragment's orderId, and OrderStatusCallback dismisses the
 * dialog and closes the sheet.
 */
package app.dialogs

import android.view.View
import android.widget.AdapterView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import app.network.ApiClient
import app.widgets.LoadingDialog
import ir.welrovik.app.android.boster.play.R

class StatusItemClickListener(private val fragment: SelectOrderStatusModalFragment) : AdapterView.OnItemClickListener {
    override fun onItemClick(adapterView: AdapterView<*>?, itemView: View, position: Int, id: Long) {
        val content = adapterView?.getItemAtPosition(position) as String
        // This is stored on the fragment so that OrderStatusCallback can dismiss it later.
        fragment.progress = LoadingDialog.Factory.create(fragment.view?.findViewById<CoordinatorLayout>(R.id.layoutRoot),false)
        // If the arguments have no orderId, -1 is sent. requireArguments throws if there are no
        // arguments at all.
        val orderId = fragment.requireArguments().getInt("orderId", -1)
        val call = ApiClient.getInstance().getService().setOrderStatus(orderId, content)
        call.enqueue(OrderStatusCallback(fragment))
    }
}
