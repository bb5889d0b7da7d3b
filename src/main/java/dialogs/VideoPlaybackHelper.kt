package dialogs

import android.view.View
import android.widget.AdapterView

/**
 * Status spinner of the match filter: the picked status becomes the dialog's status; the first
 * entry, "All", means no status filter and gives "".
 */
class VideoPlaybackHelper(private val dialog: MatchFilterDialog) : AdapterView.OnItemSelectedListener {
    override fun onItemSelected(parent: AdapterView<*>, view: View?, position: Int, id: Long) {
        dialog.status = if (position == 0) "" else parent.getItemAtPosition(position).toString()
    }

    // Nothing selected keeps the status the dialog was opened with.
    override fun onNothingSelected(parent: AdapterView<*>) = Unit
}
