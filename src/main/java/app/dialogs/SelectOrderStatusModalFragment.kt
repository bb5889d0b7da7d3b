/*
 * Lets the user pick one of three fixed order statuses. The host activity must implement
 * ModalListener, which onAttach checks. A tap goes to StatusItemClickListener, which creates the
 * loading dialog, sends the chosen status for the orderId argument and hands the reply to
 * OrderStatusCallback. That callback calls onStatusSelected and dismisses this sheet. The progress
 * field is left null here and is set only when an item is tapped.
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
import app.widgets.LoadingDialog
import ir.welrovik.app.android.boster.play.R

class SelectOrderStatusModalFragment : ThemedSheet() {
    val selectedItems = mutableMapOf<@JvmSuppressWildcards Any?, Any?>()
    /**
     * Set from the activity in onAttach and cleared in onDetach. OrderStatusCallback reads it on
     * success.
     */
    var listener: ModalListener? = null
    var progress: LoadingDialog? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (activity !is ModalListener) {
            throw RuntimeException("$activity must implement ModalListener")
        }
        this.listener = activity as ModalListener
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_select_order_status_modal, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }

    override fun onDetach() {
        super.onDetach()
        this.listener = null
    }

    override fun onViewCreated(view: View) {
        // These strings are both the row labels and the exact values sent as the new status.
        view.findViewById<ListView>(R.id.lstContent).adapter = StatusAdapter(requireContext(), arrayOf("ordered", "processing", "sending"))
        view.findViewById<ListView>(R.id.lstContent).onItemClickListener = StatusItemClickListener(this)
    }

    override fun clearViewCache() {
        selectedItems.clear()
    }

    /**
     * Each call inflates a new row and writes the status string into it unchanged.
     */
    class StatusAdapter(context: Context, content: Array<String>) : ArrayAdapter<String>(context, R.layout.adapter_select, content) {
        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            val inflater = LayoutInflater.from(parent.context)
            val itemView = inflater.inflate(R.layout.adapter_select, parent, false)
            itemView.findViewById<TextView>(R.id.tvName).text = getItem(position)
            return itemView
        }
    }

    interface ModalListener {
        fun onStatusSelected()
    }

    companion object {
        const val defaultIndex: Int = 0
    }
}
