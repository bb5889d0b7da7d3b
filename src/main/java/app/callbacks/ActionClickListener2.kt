/*
 * Runs one click action for many screens: the constructor fixes an integer kind and a target
 * object, and onClick casts the target to the type that kind expects and acts on it. Kinds 0 to 7
 * each have their own branch, and any other value falls to the last branch, which treats the
 * target as a ProductTypePickerSheet. A target of the wrong type for its kind fails with a
 * ClassCastException only when the view is clicked, not at construction. Kind 0 undoes the popup
 * that ViewClickDispatcher kind 0 adds over the service window, so it relies on that branch having
 * set windowManager and extraView first.
 */
package app.callbacks

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.Toast
import app.competition.CompetitionPagerAdapter
import app.dialogs.ProductTypePickerSheet
import app.dialogs.VideoSourcePickerSheet
import app.listeners2.FormActionListener
import app.ui.competition.CompetitionRegisterFragment
import app.ui2.HomeFragment
import app.widgets.MessageDialog
import android.os.Bundle
import com.theartofdev.edmodo.cropper.CropImageActivity
import com.theartofdev.edmodo.cropper.CropImageView
import com.theartofdev.edmodo.cropper.CropImageOptions
import ir.welrovik.app.android.boster.play.R
import ir.welrovik.app.android.boster.play.services.OnScreenControllerService
import ir.welrovik.app.android.boster.play.views.activities.nft.AddNFTActivity
import ir.welrovik.app.android.boster.play.views.activities.social.AddVideoFromYoutubeActivity
import ir.welrovik.app.android.boster.play.views.activities.social.LiveScreenPublishActivity
import ir.welrovik.app.android.boster.play.views.activities.user.ForgetPassActivity
import ir.welrovik.app.android.boster.play.views.activities.user.LoginActivity
import ir.welrovik.app.android.boster.play.views.activities.user.authentication.AddIDCARDActivity

// Shared click listener; `kind` selects which screen's action runs on `target`.
class ActionClickListener2(
        val kind: Int,
        val target: Any) : View.OnClickListener {
    override fun onClick(view: View) {
        when(kind){
            0 ->{
                val s = target as OnScreenControllerService
                // The safe call skips removal when windowManager was never set; extraView is the
                // popup that ViewClickDispatcher kind 0 attached through this same window manager.
                s.windowManager?.removeViewImmediate(s.extraView)
            }
            1 -> {
                val s = target as AddVideoFromYoutubeActivity
                s.finish()
            }
            2 -> {
                val c = target as LiveScreenPublishActivity
                val clipboard = c.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                // The RTMP address is copied as plain text under an empty label, and a short toast
                // then confirms the copy.
                val clip = ClipData.newPlainText("", c.rtmpUrl)
                clipboard.primaryClip = clip
                Toast.makeText(c, R.string.url_copied, Toast.LENGTH_SHORT).show()
            }
            3 -> {
                val c = target as LoginActivity
                c.startActivity(Intent(c, ForgetPassActivity::class.java))
            }
            4 -> {
                val a = target as AddIDCARDActivity
                val options = CropImageOptions()
                options.guidelines = CropImageView.Guidelines.ON
                // Guidelines are switched on and the options are checked with validate() before
                // they are packed into the extras.
                options.validate()

                var intent =  Intent()
                intent.setClass(a, CropImageActivity::class.java)
                // Source and options travel together in a nested bundle under one extras key, and
                // the source entry is null.
                intent.putExtra("CROP_IMAGE_EXTRA_BUNDLE",
                        Bundle().apply { putParcelable("CROP_IMAGE_EXTRA_SOURCE", null); putParcelable("CROP_IMAGE_EXTRA_OPTIONS", options) })
                // The crop result is delivered to AddIDCARDActivity's onActivityResult with
                // request code 156.
                a.startActivityForResult(intent, 156)

            }
            5 -> {
                val t = target as CompetitionPagerAdapter
                // Moving back goes through the adapter's listener rather than the adapter itself.
                t.listener.previous()
            }
            6 -> {
                val h = target as HomeFragment
                // The sheet is shown in the fragment's child manager without a tag.
                VideoSourcePickerSheet().show(h.childFragmentManager, null)
            }
            7 -> {
                val c = target as CompetitionRegisterFragment
                // FormActionListener(5, c) is handed to the dialog along with the title and
                // message strings, built on the fragment's host activity.
                MessageDialog.showWithDefaults(MessageDialog(c.requireActivity()), R.string.dialog_start_comp, R.string.dialog_start_comp_message, FormActionListener(5, c), null, 24)
            }
            else -> {
                val p = target as ProductTypePickerSheet
                // The intent is built from the sheet's context before dismiss() runs, and its
                // productType extra is fixed to nft.
                val intent = Intent(p.context, AddNFTActivity::class.java)
                intent.putExtra("productType", "nft")
                p.startActivity(intent)
                p.dismiss()
            }
        }
    }
}
