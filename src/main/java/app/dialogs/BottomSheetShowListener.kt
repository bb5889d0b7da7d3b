/*
 * Limits a bottom sheet dialog's height to the display height and then expands it, once the dialog
 * is shown. It acts only while the owning DialogSheet is attached to an activity, because that
 * activity's window manager supplies the display metrics used as the limit.
 */
package app.dialogs

import android.content.DialogInterface
import android.util.DisplayMetrics
import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import ir.welrovik.app.android.boster.play.R

class BottomSheetShowListener(
    val fragment: DialogSheet
) : DialogInterface.OnShowListener{
    override fun onShow(dialog: DialogInterface?) {
        if (fragment.activity != null) {
            val bottomSheetDialog = dialog as BottomSheetDialog
            val sheetInternal = bottomSheetDialog.findViewById<View>(R.id.design_bottom_sheet)
            sheetInternal?.also { bottomSheet ->
                val layoutParams = bottomSheet.layoutParams
                val windowManager = fragment.activity?.windowManager
                val dm = DisplayMetrics()
                windowManager?.defaultDisplay?.let {
                    it.getMetrics(dm)
                }
                val height = dm.heightPixels
                // Cap the sheet at the screen height
                layoutParams?.let {
                    // The height is only ever reduced: a sheet measured at 2400 px on a 2000 px
                    // display gets height 2000, while a 1500 px sheet keeps its layout params
                    // unchanged.
                    if (bottomSheet.measuredHeight > height) {
                        it.height = height
                        bottomSheet.layoutParams = it
                    }
                }
                BottomSheetBehavior.from(bottomSheet).setState(
                    BottomSheetBehavior.STATE_EXPANDED)
            }
        }
    }
}
