/*
 * A filter dialog for matches: it fills the match id and username fields from its arguments,
 * offers a fixed status spinner and wires the search button to a DialogClickListener built with
 * this dialog. The status argument is kept in the status field, and the spinner gets a
 * VideoPlaybackHelper holding this dialog as its selection listener. onAttach picks the
 * MatchFilterListener, and findCachedViewById lets outside listeners read fields while the view
 * exists.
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

import app.listeners.DialogClickListener
import ir.welrovik.app.android.boster.play.R
import ir.welrovik.app.android.boster.play.views.customs.CustomEditText

import java.util.ArrayList

class MatchFilterDialog : DialogFragment() {
    /**
     * Null until onAttach finds a parent fragment or activity implementing MatchFilterListener; it
     * stays null if neither does.
     */
    @JvmField
    var listener: MatchFilterListener? = null
    /**
     * Set from the status argument in onViewCreated, so it is null when that argument is missing.
     */
    @JvmField
    var status: String? = null
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The parent fragment is preferred as listener, else the hosting activity
        val parent: Any? = parentFragment
        if (parent is MatchFilterListener) {
            listener = parent
        } else {
            val host: Any? = activity
            if (host is MatchFilterListener) {
                listener = host
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        dialog?.window?.setBackgroundDrawableResource(android.R.color.transparent)
        val matchId: String? = arguments?.getString("matchId")
        status = arguments?.getString("status")
        val username: String? = arguments?.getString("username")
        view.findViewById<CustomEditText>(R.id.cedtMatchId).setText(matchId.toString())
        view.findViewById<CustomEditText>(R.id.cedtUsername).setText(username.toString())
        // The spinner shows these five labels in this order, with All at position 0 and Finished
        // at position 4.
        val list: MutableList<String> = ArrayList()
        list.add("All")
        list.add("Pending")
        list.add("Started")
        list.add("Temp")
        list.add("Finished")

        // The same spinner layout serves both the closed spinner and its drop-down rows.
        val adapter = ArrayAdapter(this.requireContext(), R.layout.adapter_spinner, list)
        adapter.setDropDownViewResource(R.layout.adapter_spinner)
        view.findViewById<Spinner>(R.id.spinnerStatus).setAdapter(adapter)
        view.findViewById<Spinner>(R.id.spinnerStatus)
            .setOnItemSelectedListener(VideoPlaybackHelper(this))

        view.findViewById<Button>(R.id.btnSearch).setOnClickListener(DialogClickListener(7, this))
    }

    /** Looks up a view of this dialog's layout, for the click listeners that read its fields. */
    fun findCachedViewById(id: Int): View? = view?.findViewById(id)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_dialog_match_filter, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    interface MatchFilterListener {
        fun onMatchFilterChanged(matchId: String, status: String, username: String)
    }

    companion object {
        const val DEFAULT_ID: Int = 0
    }
}
