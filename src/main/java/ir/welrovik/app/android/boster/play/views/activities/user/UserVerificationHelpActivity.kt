/*
 * Shows a help screen for user verification whose only behavior is a toolbar carrying the shared
 * verification title and a back button that finishes the activity.
 */
package ir.welrovik.app.android.boster.play.views.activities.user

import android.os.Bundle
import android.view.Gravity
import android.view.View

import ir.welrovik.app.android.boster.play.R
import app.listeners.ThemedActivity as BaseActivity
import app.widgets.ToolbarImageButton
import app.widgets.ToolbarTextView


class UserVerificationHelpActivity : BaseActivity() {
    companion object {
        const val DEFAULT_VALUE: Int = 0
    }

    private val toolbar: androidx.appcompat.widget.Toolbar get() = findViewById(R.id.toolbar)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_user_verification_help)

        toolbar.setContentInsetsAbsolute(0, 0)
        // The back button simply closes this screen, returning to whichever activity started it.
        ToolbarImageButton.Factory.create(this, toolbar, R.drawable.ic_back, Gravity.START, object : View.OnClickListener {
            override fun onClick(v: View) = finish()
        })
        ToolbarTextView.Factory.create(this, R.string.title_user_verificaiton, toolbar)
    }

}
