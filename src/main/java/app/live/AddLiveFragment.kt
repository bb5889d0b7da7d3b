package app.live

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.o
import app.widgets.ToolbarImageButton
import app.widgets.ToolbarTextView
import ir.welrovik.app.android.boster.play.R
import kotlinx.android.synthetic.main.fragment_add_live1.*
import kotlinx.android.synthetic.main.fragment_add_live1.view.*

class AddLiveFragment : o() {

    companion object {
        const val DEFAULT_POSITION = 0
    }

    override fun G(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_add_live1, container, false)

    override fun U(view: View) {
        view.toolbar.r()
        ToolbarImageButton.create(view.context, view.toolbar, R.drawable.ic_back, Gravity.START) { g()?.finish() }.attach()
        // Logo is taken from the theme's app_icon attribute
        ToolbarImageButton.create(
            view.context,
            view.toolbar,
            view.context.theme.obtainStyledAttributes(intArrayOf(R.attr.app_icon)).getResourceId(0, -1),
            Gravity.START,
            null
        )
        i()?.let { ToolbarTextView.create(it, R.string.title_live, view.toolbar) }


        // A missing "hasLive" counts as false, so the continue option stays hidden. A missing
        // "remainMinutes" is shown as an empty string.
        if (d0().getBoolean("hasLive", false)) {
            layoutContinue.visibility = View.VISIBLE
            val remainMinutes = d0().getString("remainMinutes", "")
            tvContinueDesc.text = r(R.string.continue_stream_desc, remainMinutes)
        } else {
            layoutContinue.visibility = View.GONE
        }
        // Listeners are attached even when the layout is hidden, because a GONE view receives no
        // clicks.
        layoutContinue.setOnClickListener {
            dispatchPageChange("continue")
        }
        layoutScreen.setOnClickListener {
            dispatchPageChange("screen")
        }
        layoutCamera.setOnClickListener {
            dispatchPageChange("camera")
        }
    }

    private fun dispatchPageChange(action: String) {
        // If g() does not implement OnPageChangeListener, the click is dropped without any error.
        if (g() is OnPageChangeListener) {
            (g() as OnPageChangeListener).onTitleChanged(action)
        }
    }

    // This fragment only calls onTitleChanged, passing "continue", "screen" or "camera".
    interface OnPageChangeListener {
        fun onTitleChanged(action: String)
        fun onStreamStarted(url: String?, profileUUID: ArrayList<String>, streamRemainTimeMinutes: Int?)
        fun onStatusChanged(status: Int?, isRunning: Boolean)
    }
}
