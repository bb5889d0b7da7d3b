/*
 * A filter dialog for a cost range: it inflates its layout, fills the from and to fields from the
 * string arguments costFrom and costTo, and hooks the search button to a ViewClickListener built
 * with this dialog. A listener implementing CompetitionFilterListener is chosen in onAttach, so it
 * is set before the view exists. getCachedView lets outside listeners read the fields while the
 * view lives.
 */
package dialogs

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button

import androidx.fragment.app.DialogFragment

import app.callbacks2.ViewClickListener
import ir.welrovik.app.android.boster.play.R
import ir.welrovik.app.android.boster.play.views.customs.CustomEditText

class CompetitionFilterDialog : DialogFragment() {
    /**
     * Null until onAttach finds a parent fragment or activity that implements
     * CompetitionFilterListener; it stays null when neither does, so every use must allow for
     * null.
     */
    @JvmField
    var listener: CompetitionFilterListener? = null
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The parent fragment is preferred as listener, else the hosting activity
        val parent: Any? = parentFragment
        if (parent is CompetitionFilterListener) {
            listener = parent
        } else {
            val host: Any? = activity
            if (host is CompetitionFilterListener) {
                listener = host
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Clearing the window background leaves only the inflated layout visible around the
        // dialog.
        dialog?.window?.setBackgroundDrawableResource(android.R.color.transparent)
        val costFrom: String? = arguments?.getString("costFrom")
        val costTo: String? = arguments?.getString("costTo")
        // A missing argument leaves the field empty.
        view.findViewById<CustomEditText>(R.id.cedtCostFrom).setText(costFrom.orEmpty())
        view.findViewById<CustomEditText>(R.id.cedtCostTo).setText(costTo.orEmpty())

        view.findViewById<Button>(R.id.btnSearch).setOnClickListener(ViewClickListener(6, this))
    }

    /** Looks up a view of this dialog's layout, for the click listeners that read its fields. */
    fun getCachedView(id: Int): View? = view?.findViewById(id)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_dialog_competition_filter, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    interface CompetitionFilterListener {
        fun onCompetitionFilterChanged(costFrom: String, costTo: String)
    }

    companion object {
        const val DEFAULT_ID: Int = 0
    }
}
