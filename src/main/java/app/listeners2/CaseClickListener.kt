/*
 * Routes a click to one of several screen actions chosen by kind, casting target to the screen
 * type that kind expects, so a kind paired with the wrong target throws ClassCastException on
 * click. Kinds 0 to 5 each drive one screen: a date picker, a category picker, closing a dialog or
 * activity, or opening search. Any other kind checks a live package choice and passes it to the
 * hosting activity.
 */
package app.listeners2

import android.content.Intent
import android.view.View
import android.widget.CheckBox
import android.widget.Toast
import app.dialogs.CategoryModalFragment
import app.dialogs.RemoveChatAlertModalFragment
import app.live.AddLiveFragment.OnPageChangeListener
import app.live.LivePackagesFragment
import app.ui2.ExplorerFragment
import app.widgets.MessageDialog
import ir.welrovik.app.android.boster.play.App
import ir.welrovik.app.android.boster.play.R
import ir.welrovik.app.android.boster.play.views.activities.SearchActivity
import ir.welrovik.app.android.boster.play.views.activities.game.AddCompetitionActivity
import ir.welrovik.app.android.boster.play.views.activities.nft.AddNFTActivity
import ir.welrovik.app.android.boster.play.views.activities.user.ForgetPhoneVerificationActivity
import ir.welrovik.app.android.boster.play.views.customs.CustomEditText

/**
 * target is typed as View.OnCreateContextMenuListener, which activities and fragments both
 * implement, so one listener class can hold either; kind is fixed at construction and decides the
 * cast.
 */
class CaseClickListener(val target : View.OnCreateContextMenuListener, val kind: Int) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (kind) {

            0 -> {
                val activity = (target as AddCompetitionActivity)
                // The start-date field is looked up through the activity's view cache so that the
                // picker is bound to that field.
                val dtpDate = activity.findCachedViewById(R.id.cedtStartDate) as CustomEditText
                activity.showDatePicker(dtpDate)
            }
            1 -> {
                // Opens the shop category picker
                val activity = (target as AddNFTActivity)
                // Uses the shop id held in App.ShopPreferences and the fixed type "shop"; the
                // fragment is shown with a null tag.
                CategoryModalFragment.newInstance(
                    App.ShopPreferences.shopId,
                    "shop"
                ).show(activity.supportFragmentManager, null)
            }
            2 -> {
                val activity = (target as MessageDialog)
                activity.dismiss()
            }
            3 -> {
                val activity = (target as ForgetPhoneVerificationActivity)
                activity.finish()
            }
            4 -> {
                val fragment = (target as ExplorerFragment)
                fragment.startActivity(Intent(fragment.activity, SearchActivity::class.java))
            }
            5 -> {
                val modal = (target as RemoveChatAlertModalFragment)
                modal.dismiss()
            }
            else -> {
               val modal = (target as LivePackagesFragment)
               // Without a selected package only a toast is shown and the host is not notified.
               if (modal.selectedPackageId == null) {
                   Toast.makeText(modal.requireContext(), R.string.error_select_package, Toast.LENGTH_SHORT).show()
               } else {
                   val chkAutoCharge = modal.findCachedViewById(R.id.chkAutoCharge) as CheckBox
                   val autoCharge = chkAutoCharge.isChecked
                   val fragment = modal.activity

                   // The package id and auto-charge flag reach the host only when the fragment's
                   // activity implements OnPageChangeListener; otherwise the click does nothing
                   // further.
                   if (fragment is OnPageChangeListener) {
                       (fragment).onStatusChanged(modal.selectedPackageId, autoCharge)
                   }
               }
            }
        }
    }
}
