/*
 * Runs the click action for a screen: each kind casts the target, which can be a service, activity
 * or fragment because all of these implement ComponentCallbacks, to one concrete type and acts on
 * it. Kinds 0 to 5 have their own branches, and every other value treats the target as a
 * RequestDisputeFragment. Kind 0 inflates an exit popup over the service window and wires its
 * cancel button to ActionClickListener2 kind 0, which removes the same extraView through the
 * windowManager stored here.
 */
package app.callbacks

import android.content.ComponentCallbacks
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.provider.MediaStore
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import app.dialogs.CurrenciesModalFragment
import app.dialogs.RequestDisputeFragment
import app.ui.competition.CompetitionMatchesFragment
import app.ui2.CountriesModalFragment
import dialogs.SortDialog
import ir.welrovik.app.android.boster.play.R
import ir.welrovik.app.android.boster.play.services.OnScreenControllerService
import ir.welrovik.app.android.boster.play.views.activities.nft.AddNFTActivity
import ir.welrovik.app.android.boster.play.views.activities.shop.AddShopActivity
import ir.welrovik.app.android.boster.play.views.activities.shop.ShopDetailsActivity
import ir.welrovik.app.android.boster.play.views.activities.user.LoginActivity
import ir.welrovik.app.android.boster.play.views.activities.user.authentication.AddBirthCertificateActivity

// Shared click listener; `kind` selects which screen's action runs on `target`.
class ViewClickDispatcher(
    val target: ComponentCallbacks,
    val kind: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            0 -> {
                val s = target as OnScreenControllerService
                // Inflating with a null root leaves the layout's own root parameters unused, so
                // size and position come from popupParams instead.
                s.extraView = LayoutInflater.from(s).inflate(R.layout.layout_on_screen_exit, null)
                s.popupParams!!.gravity = Gravity.CENTER
                // Width is 70 percent of the screen, truncated: a screenWidth of 1080 gives 756.
                // popupParams must already be non-null or the !! throws.
                s.popupParams!!.width = (s.screenWidth * 0.7).toInt()
                // The window manager is stored on the service so the cancel handler can later
                // remove the view through the same manager.
                s.windowManager = (s.getSystemService(Context.WINDOW_SERVICE)) as WindowManager
                s.windowManager!!.addView(s.extraView, s.popupParams)
                s.extraView?.findViewById<View>(R.id.btnExit)?.setOnClickListener(MenuClickListener(0, s))
                s.extraView?.findViewById<View>(R.id.btnCancel)?.setOnClickListener(ActionClickListener2(0, s))
            }
            1 -> {
                val a = target as AddNFTActivity
                CurrenciesModalFragment().show(a.supportFragmentManager, null)
            }
            2 -> {
                val a = target as ShopDetailsActivity
                // The result returns to ShopDetailsActivity's onActivityResult with request code
                // 123.
                a.startActivityForResult(Intent(a, AddShopActivity::class.java), 123)
            }
            3 -> {
                val a = target as LoginActivity
                CountriesModalFragment().show(a.supportFragmentManager, null)
            }
            4 -> {
                val b = target as AddBirthCertificateActivity
                b.finish()
            }
            5 -> {
                val m = target as CompetitionMatchesFragment
                val sort = m.sortField
                val sortType = m.sortOrder
                val dlg = SortDialog()
                val args = Bundle()
                // The current sort field and order go to the dialog under the keys sort and
                // sortType, and putString accepts null for either.
                args.putString("sort", sort)
                args.putString("sortType", sortType)
                dlg.arguments = args
                dlg.show(m.childFragmentManager, null)
            }
            else -> {
                val t = target as RequestDisputeFragment
                val intent = Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
                intent.type = "*/*"
                // The picker is wrapped in a chooser titled select_image, and its result goes to
                // the fragment's onActivityResult with request code 123.
                t.startActivityForResult(Intent.createChooser(intent, t.getString(R.string.select_image)), 123)
            }
        }
    }
}
