/*
 * Shows the remove-chat confirmation layout and resolves a RemoveCallBack when it is attached:
 * first the target fragment, then the hosting activity. Attaching fails if neither of them
 * implements the interface. The callback is cleared on detach. The No and Yes buttons get
 * CaseClickListener and ActionClickListener, each built with this fragment.
 */
package app.dialogs

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import app.listeners2.ActionClickListener
import app.listeners2.CaseClickListener
import ir.welrovik.app.android.boster.play.R

class RemoveChatAlertModalFragment : ThemedSheet() {
    interface RemoveCallBack {
        fun onConfirm(items: ArrayList<String>?)
    }

    var callback: RemoveCallBack? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        val target = targetFragment
        if (target is RemoveCallBack) {
            this.callback = target
            return
        }
        val host = activity
        if (host !is RemoveCallBack) {
            // Throwing here stops the dialog from attaching to a host that offers no callback. The
            // message names the target fragment, which is null when none was set.
            throw RuntimeException("$targetFragment must implement ModalListener")
        }
        this.callback = host
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_remove_chat_alert_modal, container, false)
    }

    override fun onDetach() {
        super.onDetach()
        // Clearing the callback keeps no reference to the host after detach.
        this.callback = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.findViewById<Button>(R.id.btnNo).setOnClickListener(CaseClickListener(this, 5))
        view.findViewById<Button>(R.id.btnYes).setOnClickListener(ActionClickListener(this, 7))
    }

    companion object {
        const val defaultIndex: Int = 0
    }
}
