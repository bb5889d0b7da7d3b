/*
 * Shows the screen for choosing how to start a live stream, with a toolbar holding a back button,
 * the theme's logo and a title. The fragment's arguments decide whether a "continue" option is
 * offered. Each option's click sends a fixed action string to the host activity through
 * OnPageChangeListener, so the activity decides what happens next.
 */
package app.live

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.widgets.ToolbarImageButton
import app.widgets.ToolbarTextView
import ir.welrovik.app.android.boster.play.R
import android.widget.TextView
import androidx.appcompat.widget.Toolbar

class AddLiveFragment : Fragment() {

    companion object {
        const val DEFAULT_POSITION = 0
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_add_live1, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Clearing the toolbar's default content insets lets the buttons added below sit flush
        // against its edges.
        view.findViewById<Toolbar>(R.id.toolbar).setContentInsetsAbsolute(0, 0)
        // The back button closes the whole host activity rather than popping this fragment.
        ToolbarImageButton.Factory.create(view.context, view.findViewById(R.id.toolbar), R.drawable.ic_back, Gravity.START) { activity?.finish() }.applyTint()
        // Logo is taken from the theme's app_icon attribute
        val appIconAttrs = view.context.theme.obtainStyledAttributes(intArrayOf(R.attr.app_icon))
        // If the theme does not define the attribute, -1 is passed on as the logo resource
        // unchanged.
        val appIcon = appIconAttrs.getResourceId(0, -1)
        appIconAttrs.recycle()
        ToolbarImageButton.Factory.create(
            view.context,
            view.findViewById(R.id.toolbar),
            appIcon,
            Gravity.START,
            null
        )
        context?.let { ToolbarTextView.Factory.create(it, R.string.title_live, view.findViewById(R.id.toolbar)) }


        // requireArguments throws if the fragment was created without an arguments bundle, so the
        // host must always supply one, even without "hasLive".
        if (requireArguments().getBoolean("hasLive", false)) {
            view.findViewById<View>(R.id.layoutContinue).visibility = View.VISIBLE
            // The minutes arrive as a string and are placed into the description text as they are,
            // with no parsing.
            val remainMinutes = requireArguments().getString("remainMinutes", "")
            view.findViewById<TextView>(R.id.tvContinueDesc).text = getString(R.string.continue_stream_desc, remainMinutes)
        } else {
            view.findViewById<View>(R.id.layoutContinue).visibility = View.GONE
        }
        // The listener is attached even when the option is hidden, but a GONE view cannot be
        // clicked, so the action is only sent when "hasLive" was true.
        view.findViewById<View>(R.id.layoutContinue).setOnClickListener {
            selectOption("continueLive")
        }
        view.findViewById<View>(R.id.layoutScreen).setOnClickListener {
            selectOption("screen")
        }
        view.findViewById<View>(R.id.layoutCamera).setOnClickListener {
            selectOption("camera")
        }
    }

    fun selectOption(action: String) {
        // If the activity does not implement OnPageChangeListener, the click is dropped without any error.
        if (activity is OnPageChangeListener) {
            (activity as OnPageChangeListener).onTitleChanged(action)
        }
    }

    // This fragment only calls onTitleChanged, passing "continueLive", "screen" or "camera".
    interface OnPageChangeListener {
        fun onTitleChanged(action: String)
        fun onStreamStarted(url: String?, profileUUID: ArrayList<String>, streamRemainTimeMinutes: Int?)
        fun onStatusChanged(status: Int?, isRunning: Boolean)
    }
}
