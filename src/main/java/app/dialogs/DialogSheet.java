package app.dialogs;

import android.app.Dialog;
import android.os.Bundle;

/**
 * Bottom sheet that opens expanded and never grows past the screen height (BottomSheetShowListener).
 */
public abstract class DialogSheet extends ThemedSheet {
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.setOnShowListener(new BottomSheetShowListener(this));
        return dialog;
    }
}
