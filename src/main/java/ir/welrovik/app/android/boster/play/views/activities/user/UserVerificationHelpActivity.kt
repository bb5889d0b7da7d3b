package ir.welrovik.app.android.boster.play.views.activities.user

import android.os.Bundle
import android.view.Gravity
import android.view.View

import ir.welrovik.app.android.boster.play.R
import ir.welrovik.app.android.boster.play.views.activities.BaseActivity
import ir.welrovik.app.android.boster.play.views.utils.ToolbarButton
import ir.welrovik.app.android.boster.play.views.utils.ToolbarTitle

import kotlinx.android.synthetic.main.activity_user_verification_help.*

class UserVerificationHelpActivity : BaseActivity() {

    // A static help screen reached from the verification form; it has only a back button and a
    // title.
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_user_verification_help)

        toolbar.u(0, 0)
        // Back finishes this screen and returns to the verification form.
        ToolbarButton.create(this, toolbar, R.drawable.ic_back, Gravity.START, object : View.OnClickListener {
            override fun onClick(v: View) = finish()
        }).attach()
        ToolbarTitle.setTitle(this, R.string.title_user_verificaiton, toolbar)
    }

}
