/*
 * A sort dialog that preselects one radio button from the sort and sortType arguments, then hands
 * changes in radioGroup1 to a CheckedChangeListener built with this dialog. onAttach chooses the
 * SortDialogListener: the parent fragment first, else the activity.
 */
package dialogs

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.RadioGroup

import androidx.fragment.app.DialogFragment

import app.listeners.CheckedChangeListener
import ir.welrovik.app.android.boster.play.R

class SortDialog : DialogFragment() {
    /**
     * Null until onAttach finds a listener; it stays null when neither the parent fragment nor the
     * activity implements SortDialogListener.
     */
    @JvmField
    var listener: SortDialogListener? = null
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The parent fragment is preferred as listener, else the hosting activity
        val parent: Any? = parentFragment
        if (parent is SortDialogListener) {
            listener = parent
        } else {
            val host: Any? = activity
            if (host is SortDialogListener) {
                listener = host
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        dialog?.window?.setBackgroundDrawableResource(android.R.color.transparent)
        val sort: String? = arguments?.getString("sort")
        val sortType: String? = arguments?.getString("sortType")

        // id and status ignore sortType, while start_date needs asc or desc. For example, sort
        // start_date with a null sortType checks no button here, and so does any unknown sort.
        if (sort == "id") {
            view.findViewById<RadioButton>(R.id.radioId).isChecked = true
        } else if (sort == "status") {
            view.findViewById<RadioButton>(R.id.radioStatus).isChecked = true
        } else if (sort == "start_date" && sortType == "asc") {
            view.findViewById<RadioButton>(R.id.radioDateAsc).isChecked = true
        } else if (sort == "start_date" && sortType == "desc") {
            view.findViewById<RadioButton>(R.id.radioDateDesc).isChecked = true
        }

        // The listener is attached after the preselection above, so that preselection does not
        // reach it as a change.
        view.findViewById<RadioGroup>(R.id.radioGroup1)
            .setOnCheckedChangeListener(CheckedChangeListener(1, this))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_dialog_sort, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    interface SortDialogListener {
        fun onSortChanged(sort: String?, sortType: String?)
    }

    companion object {
        const val DEFAULT_ID: Int = 0
    }
}
