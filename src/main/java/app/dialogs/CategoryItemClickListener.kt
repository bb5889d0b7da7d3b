package app.dialogs

import android.view.View
import android.widget.AdapterView
import ir.welrovik.app.android.boster.play.models.Category

/**
 * Hands the tapped category to the host activity and closes the category sheet.
 */
class CategoryItemClickListener(private val fragment: CategoryModalFragment) : AdapterView.OnItemClickListener {
    override fun onItemClick(adapterView: AdapterView<*>?, itemView: View, position: Int, id: Long) {
        val category = adapterView?.getItemAtPosition(position) as Category
        fragment.listener?.onCategorySelected(category)
        fragment.dismiss()
    }
}
