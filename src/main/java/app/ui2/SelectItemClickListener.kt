/*
 * Hands the tapped item, cast to SelectItem, and the stored requestId to the modal's listener when
 * one is set, then dismisses the modal either way.
 */
package app.ui2

import android.view.View
import android.widget.AdapterView

public class SelectItemClickListener(val fragment: SelectModalFragment, val requestId: Int): AdapterView.OnItemClickListener {
    override fun onItemClick(parent: AdapterView<*>, view: View?, position: Int, id: Long) {
        val modal = fragment
        val request = requestId
        val selectedItem = parent.getItemAtPosition(position) as SelectModalFragment.SelectItem
        modal.listener?.onItemSelected(selectedItem, request)
        modal.dismiss()
    }
}
