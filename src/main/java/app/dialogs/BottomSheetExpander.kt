/*
 * Expands a Material bottom sheet dialog fully once it is shown; it must be registered as the
 * dialog's show listener, and does nothing if the sheet view cannot be found.
 */
package app.dialogs

import android.content.DialogInterface
import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import ir.welrovik.app.android.boster.play.R

class BottomSheetExpander : DialogInterface.OnShowListener{
    override fun onShow(dialog: DialogInterface?) {
        // Throws if the dialog is null or is not a BottomSheetDialog.
        val bottomSheetDialog = dialog as BottomSheetDialog
        val bottomSheet = bottomSheetDialog
            .findViewById<View>(R.id.design_bottom_sheet)

        if (bottomSheet != null) {
            // Make sure the dialog's behavior exists before expanding it
            bottomSheetDialog.behavior.setState(
                BottomSheetBehavior.STATE_EXPANDED)
            bottomSheet.parent.parent.requestLayout()
        }
    }
}
