/*
 * Shows a confirmation dialog when a product's delete control is clicked. The delete button gets a
 * ProductRemoveConfirmListener holding the adapter, index, dialog and activity, and the second
 * button gets an ActionClickListener on the dialog.
 */
package adapters

import android.app.Activity
import android.content.Context
import android.view.View
import ir.welrovik.app.android.boster.play.R
import app.listeners2.ActionClickListener
import app.widgets.MessageDialog

class DeleteProductListener(private val adapter: ProductAdapter, private val context: Context, private val position: Int) : View.OnClickListener {

    override fun onClick(view: View) {
        // The context must be an Activity, or this cast throws a ClassCastException.
        val activity = context as Activity
        val dialog = MessageDialog(activity)
        dialog.setTitle(activity.getString(R.string.dialog_delete_product_title))
        dialog.setMessage(activity.getString(R.string.dialog_delete_product_text))
        dialog.setFirstButton(R.string.delete, ProductRemoveConfirmListener(adapter, position, dialog, activity))
        dialog.setSecondButton(R.string.close_dialog, ActionClickListener(dialog, 5))
        dialog.show()
    }
}
