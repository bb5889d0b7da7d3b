/*
 * A filter dialog for orders: it fills the order id, phone number, username and name fields from
 * string arguments, shows a fixed status spinner and wires the search button to a
 * ButtonClickListener built with this dialog. The spinner's selection listener is an
 * OrderStatusSelectedListener holding this dialog, and the status argument is kept in the status
 * field. onAttach chooses the OrderFilterListener, and findCachedViewById lets outside listeners
 * read fields while the view exists.
 */
package dialogs

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.Spinner

import androidx.fragment.app.DialogFragment

import app.listeners.ButtonClickListener
import ir.welrovik.app.android.boster.play.R
import ir.welrovik.app.android.boster.play.views.customs.CustomEditText

import java.util.ArrayList

class OrderFilterDialog : DialogFragment() {
    /**
     * Null until onAttach finds a parent fragment or activity implementing OrderFilterListener; it
     * stays null when neither does.
     */
    @JvmField
    var listener: OrderFilterListener? = null
    /**
     * Starts empty but is replaced in onViewCreated by the status argument, which makes it null
     * when that argument is absent.
     */
    @JvmField
    var status: String? = ""
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The parent fragment is preferred as listener, else the hosting activity
        val parent: Any? = parentFragment
        if (parent is OrderFilterListener) {
            listener = parent
        } else {
            val host: Any? = activity
            if (host is OrderFilterListener) {
                listener = host
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Clearing the window background leaves only the inflated layout visible around the
        // dialog.
        dialog?.window?.setBackgroundDrawableResource(android.R.color.transparent)
        val orderId: String? = arguments?.getString("orderId")
        // The key is the all lower-case phonenumber, so callers must put the argument under that
        // exact spelling.
        val phoneNumber: String? = arguments?.getString("phonenumber")
        val username: String? = arguments?.getString("username")
        val name: String? = arguments?.getString("name")
        status = arguments?.getString("status")

        // Missing arguments leave the fields empty.
        view.findViewById<CustomEditText>(R.id.cedtOrderId).setText(orderId.orEmpty())
        view.findViewById<CustomEditText>(R.id.cedtPhonenumber).setText(phoneNumber.orEmpty())
        view.findViewById<CustomEditText>(R.id.cedtUsername).setText(username.orEmpty())
        view.findViewById<CustomEditText>(R.id.cedtName).setText(name.orEmpty())
        // Six labels in this order: All at position 0, then the five statuses as the spinner shows
        // them.
        val list: MutableList<String> = ArrayList()
        list.add("All")
        list.add("sending")
        list.add("finish")
        list.add("ordered")
        list.add("canceled")
        list.add("protested")

        val adapter = ArrayAdapter(this.requireContext(), R.layout.adapter_spinner, list)
        adapter.setDropDownViewResource(R.layout.adapter_spinner)
        view.findViewById<Spinner>(R.id.spinnerStatus).setAdapter(adapter)
        view.findViewById<Spinner>(R.id.spinnerStatus)
            .setOnItemSelectedListener(OrderStatusSelectedListener(this))

        view.findViewById<Button>(R.id.btnSearch).setOnClickListener(ButtonClickListener(8, this))
    }

    /** Looks up a view of this dialog's layout, for the click listeners that read its fields. */
    fun findCachedViewById(id: Int): View? = view?.findViewById(id)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_dialog_order_filter, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    interface OrderFilterListener {
        fun onOrderFilterChanged(orderId: String, phoneNumber: String, username: String, name: String, status: String)
    }

    companion object {
        const val DEFAULT_ID: Int = 0
    }
}
