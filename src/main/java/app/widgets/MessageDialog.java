/*
 * Two-button message dialog built on the dialog_alert layout. Callers fill in the title and
 * message and give each button a label and a listener; setup then shows the dialog. Both listeners
 * are wrapped in ClickListenerWrapper together with this dialog and a button number, 1 or 2.
 * setTitleAndMessage and showWithDefaults take string resource ids and resolve them before handing
 * off to setup.
 */
package app.widgets;

import android.app.Dialog;
import android.content.Context;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import app.clicklisteners.ClickListenerWrapper;

import ir.welrovik.app.android.boster.play.R;

public final class MessageDialog extends Dialog {
    public static final int DEFAULT_STYLE = 0;

    public final void setMessage(String msg) {
        ((TextView)this.findViewById(R.id.txtMessage)).setText(msg);
    }

    public final void setTitle(String title) {
        ((TextView)this.findViewById(R.id.txtTitle)).setText(title);
        // A null or empty title takes the title view out of the layout. A later setTitle call sets
        // the text but leaves that visibility as it is.
        if (title == null || "".equals(title)) {
            ((TextView)this.findViewById(R.id.txtTitle)).setVisibility(View.GONE);
        }

    }

    public final void setup(String title, String message, View.OnClickListener firstListener, View.OnClickListener secondListener, int firstTitle) {
        this.setTitle(title);
        this.setMessage(message);
        this.setFirstButton(firstTitle, new ClickListenerWrapper(1, firstListener, this));
        // The second button always carries the cancel label; only the first button's label is
        // chosen by the caller.
        this.setSecondButton(R.string.cancel, new ClickListenerWrapper(2, secondListener, this));
        // show() comes last, after every view is filled, so the dialog never appears half set up.
        this.show();
    }

    public final void setTitleAndMessage(int title, int message, View.OnClickListener firstListener, View.OnClickListener secondListener, int firstTitle) {
        String titleS = this.getContext().getString(title);
        String messageS = this.getContext().getString(message);
        this.setup(titleS, messageS, firstListener, secondListener, firstTitle);
    }

    public MessageDialog(Context context) {
        super(context);
        this.setContentView(R.layout.dialog_alert);
        ((TextView)this.findViewById(R.id.txtMessage)).setMovementMethod(new ScrollingMovementMethod());
    }

    // Default-argument bridge: bit 8 drops the second listener, bit 16 uses the default first button text
    public static void showWithDefaults(MessageDialog dlg, int title, int message, View.OnClickListener firstListener, View.OnClickListener secondListener, int mask) {
        // With mask bit 8 set, the second button still appears, but its wrapper receives a null
        // listener.
        if ((mask & 8) != 0) {
            secondListener = null;
        }

        int firstTitle = R.string.dialog_block_yes;
        if ((mask & 16) != 0) {
            firstTitle = R.string.dialog_block_yes;
        }

        dlg.setTitleAndMessage(title, message, firstListener, secondListener, firstTitle);
    }

    /**
     * Visibility is set on every call, so the button shows whatever visibility the layout gave it.
     */
    public final void setFirstButton(int title, View.OnClickListener clickListener) {
        ((Button)this.findViewById(R.id.btnFirst)).setText(title);
        ((Button)this.findViewById(R.id.btnFirst)).setVisibility(View.VISIBLE);
        ((Button)this.findViewById(R.id.btnFirst)).setOnClickListener(clickListener);
    }

    public final void setSecondButton(int title, View.OnClickListener clickListener) {
        ((Button)this.findViewById(R.id.btnSecond)).setText(title);
        ((Button)this.findViewById(R.id.btnSecond)).setVisibility(View.VISIBLE);
        ((Button)this.findViewById(R.id.btnSecond)).setOnClickListener(clickListener);
    }
}
