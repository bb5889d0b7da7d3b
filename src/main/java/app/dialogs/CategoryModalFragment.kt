/*
 * Shows a selectable list of categories fetched from the API for a given type and optional shop.
 * newInstance stores both values in the arguments bundle. onAttach requires the host activity to
 * implement CategoryModalListener. onViewCreated builds the adapter over the shared categories
 * list and creates the loading dialog, and only then enqueues the request, because
 * CategoriesCallback fills that list, refreshes the adapter and dismisses the dialog.
 */
package app.dialogs

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ListView
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import app.network.ApiClient
import app.widgets.LoadingDialog
import ir.welrovik.app.android.boster.play.R
import ir.welrovik.app.android.boster.play.models.Category

class CategoryModalFragment : ThemedSheet() {
    val categories = ArrayList<Category>();
    val selectedItems = mutableMapOf<@JvmSuppressWildcards Any?, Any?>()
    var   adapter :CategoryAdapter? = null
    var listener: CategoryModalListener? = null
    var progress: LoadingDialog? = null

    companion object Factory {
        const val DEFAULT_VALUE: Int = 0
        const val defaultIndex: Int = 0

        fun newInstance(shopId: Int?, type: String?): CategoryModalFragment {
            val result = CategoryModalFragment()
            val bundle = Bundle()
            bundle.putString("type", type)
            // The shopId key is written only when a value is given, so onViewCreated can detect
            // its absence with containsKey. Reading it with getInt alone would return 0 instead of
            // null.
            if (shopId != null){
                bundle.putInt("shopId", shopId)
            }
            result.arguments = bundle;
            return result
        }

        fun newInstanceWithDefault(type: String?,self: Int = 0): CategoryModalFragment {
            var component1: String? = type
            // Bit 0 of self replaces the type with "social". For example, self = 1 or 3 gives
            // "social", while self = 0 or 2 keeps type. No shopId is ever passed on this path.
            if ((self and 1) != 0){
                component1 = "social"
            }
            return newInstance(null, component1)
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host must implement the listener interface. Otherwise attaching fails at once, with
        // a message that names ModalListener.
        if (activity !is CategoryModalListener) {
            throw RuntimeException("$activity must implement ModalListener")
        }
        this.listener = activity as CategoryModalListener
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View{
        return inflater.inflate(R.layout.fragment_category_modal, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clears selectedItems whenever the view is torn down.
        clearViewCache()
    }

    override fun onDetach() {
        super.onDetach()
        // Dropping the reference means that nothing routed through this fragment reaches the
        // activity after detach.
        this.listener = null
    }

    override fun onViewCreated(view: View) {
        // The adapter holds the categories list itself, not a copy, which is why
        // CategoriesCallback can add to the list and then notify the adapter.
        adapter = CategoryAdapter(requireContext(), categories)
        view.findViewById<ListView>(R.id.lstContent).setAdapter(adapter)
        view.findViewById<ListView>(R.id.lstContent).setOnItemClickListener(CategoryItemClickListener(this))
        // The dialog must exist before the call is enqueued, because CategoriesCallback dismisses
        // it through this field.
        this.progress = LoadingDialog.Factory.create(view.findViewById<CoordinatorLayout>(R.id.layoutRoot),false)
        val type = this.requireArguments().getString("type")
        val shopId = if(this.requireArguments().containsKey("shopId")) this.requireArguments().getInt("shopId") else null
        val call = ApiClient.getInstance().getService().getCategories(type, shopId)
        call.enqueue(CategoriesCallback(this))
    }

    override fun clearViewCache() {
        selectedItems.clear()
    }

    /**
     * getView inflates a new row on every call without reusing convertView, and shows only the
     * category name.
     */
    class CategoryAdapter(context: Context, categorys: MutableList<Category>) : ArrayAdapter<Category>(context,R.layout.adapter_select, categorys) {
        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            val inflater = LayoutInflater.from(parent.context)
            val itemView = inflater.inflate(R.layout.adapter_select, parent, false)
            itemView.findViewById<TextView>(R.id.tvName).text = getItem(position)?.name
            return itemView
        }
    }

    interface CategoryModalListener{
        fun onCategorySelected(category: Category)
    }
}
