/*
 * Shows a sheet listing currencies fetched from the server and reports the tapped one to a
 * listener. onAttach takes the listener from the parent fragment first, then from the activity.
 * onViewCreated builds the adapter over the shared currencies list, creates a loading dialog and
 * enqueues the request. Its CurrenciesLoadCallback fills that list and refreshes the adapter.
 */
package app.dialogs

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.ListView
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import app.network.ApiClient
import app.network.BosterApi
import app.widgets.LoadingDialog
import com.bumptech.glide.Glide
import ir.welrovik.app.android.boster.play.R
import ir.welrovik.app.android.boster.play.models.Currency

class CurrenciesModalFragment : app.dialogs.ThemedSheet() {

    /**
     * Shared by reference with the adapter, so the callback's addAll shows up in the list after
     * notifyDataSetChanged.
     */
    val currencies = arrayListOf<Currency>()

    /**
     * Read by CurrenciesLoadCallback, which dismisses it when the request ends.
     */
    var loadingDialog: LoadingDialog? = null

    private var cache = linkedMapOf<Any, Any>()

    var adapter: CurrencyAdapter? = null

    var listener: CurrencyModalListener? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        when {
            // A parent fragment that implements the listener wins over the activity; if neither
            // implements it, attaching fails with a RuntimeException.
            parentFragment is CurrencyModalListener -> listener = parentFragment as CurrencyModalListener
            activity is CurrencyModalListener -> listener = activity as CurrencyModalListener
            else -> throw RuntimeException("$parentFragment must implement ModalListener")
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_currency_modal, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        adapter = CurrencyAdapter(requireContext(), currencies)
        view.findViewById<ListView>(R.id.lstContent).adapter = adapter
        // Passes the tapped currency to the listener. The sheet is dismissed only when the
        // listener is null, because the elvis operator reacts to a null call result, not to the
        // Unit the listener returns.
        view.findViewById<ListView>(R.id.lstContent).setOnItemClickListener { _, _, position, _ ->
            listener?.onCurrencySelected(currencies[position]) ?: dismiss()
        }
        loadingDialog = LoadingDialog.Factory.create(
            view.findViewById<CoordinatorLayout>(
                R.id.layoutRoot
            ),
            false
        )
        ApiClient.getInstance().getService().getCurrencies().enqueue(CurrenciesLoadCallback(this))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }

    override fun onDetach() {
        super.onDetach()
        // Cleared so that the detached fragment no longer holds a reference to its host.
        listener = null
    }

    override fun clearViewCache() {
        cache.clear()
    }

    class CurrencyAdapter(
        context: Context?,
        countries: ArrayList<Currency>
    ) : ArrayAdapter<Currency>(
        context,
        R.layout.adapter_select,
        countries
    ) {
        /**
         * Inflates a new row on every call and ignores convertView, which is why the ViewHolder
         * lint warning is suppressed.
         */
        @SuppressLint("ViewHolder")
        override fun getView(
            position: Int,
            convertView: View?,
            parent: ViewGroup
        ): View = LayoutInflater.from(context)
            .inflate(R.layout.adapter_select_currency, parent, false).apply itemView@{
            getItem(position).apply {
                findViewById<TextView>(R.id.tvName).text = this?.name
                findViewById<TextView>(R.id.tvValue).text = this?.value
                Glide.with(this@itemView).load(this?.icon).into(findViewById<ImageView>(R.id.imgIcon))
            }
        }
    }

    interface CurrencyModalListener {
        fun onCurrencySelected(currency: Currency)
    }
}
