/*
 * Handles a tap in the currency list. The tapped row's Currency goes to the fragment's listener,
 * if one is set, and the sheet is then dismissed.
 */
package app.dialogs

import android.view.View
import android.widget.AdapterView
import ir.welrovik.app.android.boster.play.models.Currency

class CurrencyItemClickListener(private val fragment: CurrenciesModalFragment) : AdapterView.OnItemClickListener {
    override fun onItemClick(adapterView: AdapterView<*>?, itemView: View, position: Int, id: Long) {
        val currency = adapterView?.getItemAtPosition(position) as Currency

        fragment.listener?.onCurrencySelected(currency)

        fragment.dismiss()
    }
}
