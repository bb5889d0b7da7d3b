/*
 * Dispatches a click by kind to an action on target, which is cast to the screen type that kind
 * needs, so a mismatched pair throws ClassCastException. Kind 0 offers the activity's consoles in
 * a selection modal, kinds 1 and 2 close their activities, and kind 3 launches the cropper
 * activity for a result. Any other kind checks live-stream input before passing it to the hosting
 * activity. No state is kept between clicks.
 */
package app.listeners2

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast
import app.callbacks.ChannelValidator
import app.dialogs.RegisterTeamCompModal
import app.live.AddLiveFragment.OnPageChangeListener
import app.live.LiveGamesFragment
import app.ui2.SelectModalFragment
import com.theartofdev.edmodo.cropper.CropImageActivity
import com.theartofdev.edmodo.cropper.CropImageOptions
import com.theartofdev.edmodo.cropper.CropImageView
import ir.welrovik.app.android.boster.play.R
import ir.welrovik.app.android.boster.play.views.activities.game.AddCompetitionActivity
import ir.welrovik.app.android.boster.play.views.activities.nft.AddNFTActivity
import ir.welrovik.app.android.boster.play.views.activities.social.AddVideoFromPhoneActivity
import ir.welrovik.app.android.boster.play.views.customs.CustomEditText
import ir.welrovik.app.android.boster.play.views.customs.CustomTagBox

class SwitchClickListener(val kind: Int, val target : Any) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (kind) {

            0 -> {
                // Opens the game picker for the competition
                val activity = (target as AddCompetitionActivity)
                // With no consoles the click does nothing, so an empty modal is never shown.
                if (activity.consoles.size > 0) {
                    val items = ArrayList<SelectModalFragment.SelectItem>()
                    activity.consoles.forEach {
                        // Each console's id becomes the item key as a string; a console with a
                        // null name throws NullPointerException here.
                        items.add(SelectModalFragment.SelectItem("${it.id}", it.name!!))
                    }
                    SelectModalFragment.Factory.newInstance(
                        activity.getString(R.string.select_game), items,
                        2,
                    ).show(activity.supportFragmentManager, null)
                }
            }
            1 -> {
                val activity = (target as AddNFTActivity)
                activity.finish()
            }
            2 -> {
                val activity = (target as AddVideoFromPhoneActivity)
                activity.finish()
            }
            3 -> {
                // Starts the image cropper with guidelines shown
                val modal = (target as RegisterTeamCompModal)

                // Guidelines are turned on and the aspect ratio is fixed, and validate() runs
                // after these are set and before the options are put into the intent.
                val options = CropImageOptions()
                options.guidelines = CropImageView.Guidelines.ON
                options.fixAspectRatio = true
                val context = modal.requireContext()
                options.validate()
                val intent = Intent()
                intent.setClass(context, CropImageActivity::class.java)
                val bundle = Bundle()
                // The extras go under the cropper's bundle keys with a null source, and the result
                // comes back to the modal with request code 123.
                bundle.putParcelable("CROP_IMAGE_EXTRA_SOURCE", null)
                bundle.putParcelable("CROP_IMAGE_EXTRA_OPTIONS", options)
                intent.putExtra("CROP_IMAGE_EXTRA_BUNDLE", bundle)
                modal.startActivityForResult(intent, 123)
            }
            else -> {
                var modal = (target as LiveGamesFragment)

                // canContinue stays true only if both checks pass; the first failing check shows
                // its toast and the second is skipped.
                var canContinue = true
                val title = modal.findCachedViewById(R.id.cedtTitle) as CustomEditText
                if (ChannelValidator.isTextEqual(title, "")) {
                    Toast.makeText(modal.requireContext(), R.string.error_live_title, Toast.LENGTH_SHORT)
                        .show()
                    canContinue = false
                } else if (modal.type == "screen" && modal.selectedGameId == null) {
                    Toast.makeText(modal.requireContext(), R.string.error_select_game, Toast.LENGTH_SHORT)
                        .show()
                    canContinue = false
                }

                if (canContinue) {
                    // The title view is looked up again here; its text and the tag list from the
                    // tag box are what the host receives.
                    val title = modal.findCachedViewById(R.id.cedtTitle) as CustomEditText
                    val text = title.getText()
                    val tagBox = modal.findCachedViewById(R.id.tagBox) as CustomTagBox
                    val tags = tagBox.getTags()

                    val fragment = modal.activity
                    // If the activity does not implement OnPageChangeListener, the checks pass but
                    // nothing is started.
                    if (fragment is OnPageChangeListener) {
                        (fragment).onStreamStarted(text, tags, modal.selectedGameId)
                    }
                }
            }
        }
    }
}
