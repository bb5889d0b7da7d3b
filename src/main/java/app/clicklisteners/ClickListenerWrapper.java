package app.clicklisteners;

import android.app.Dialog;
import android.view.View;

/**
 * Click listener of a MessageDialog button (kind 1 the first, 2 the second): it runs the caller's
 * listener, when one is given, and closes the dialog.
 */
public final class ClickListenerWrapper implements View.OnClickListener {
    public final int kind;
    public final View.OnClickListener listener;
    public final Dialog dialog;

    public ClickListenerWrapper(int kind, View.OnClickListener listener, Dialog dialog) {
        this.kind = kind;
        this.listener = listener;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        if (this.listener != null) {
            this.listener.onClick(view);
        }
        this.dialog.dismiss();
    }
}
