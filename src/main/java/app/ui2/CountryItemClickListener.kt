/*
 * Sends the tapped row's Country to the dialog's listener, if one is attached, then dismisses the
 * dialog in either case.
 */
package app.ui2

import android.view.View
import android.widget.AdapterView
import ir.welrovik.app.android.boster.play.models.Country

class CountryItemClickListener(
    private val modal: CountriesModalFragment
) : AdapterView.OnItemClickListener {
    override fun onItemClick(parent: AdapterView<*>, view: View?, position: Int, id: Long) {
        modal.listener?.onCountrySelected(parent.getItemAtPosition(position) as Country);
        modal.dismiss();
    }
}
