/*
 * Dialog on the dialog_text layout whose title, body and button texts come from public fields read
 * each time show() runs.
 */
package app.widgets;

import android.app.Dialog;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import app.callbacks2.ButtonClickHandler;

import app.listeners2.ClickHandler;

import ir.welrovik.app.android.boster.play.R;

public final class TextInputDialog extends Dialog {
    public static final int DEFAULT_STYLE = 0;

    public String titleText;
    public String bodyText;
    public String buttonText;
    public Callback callback;

    public TextInputDialog(FragmentActivity activity) {
        super(activity, R.style.DialogTheme);

        this.setContentView(R.layout.dialog_text);
    }

    @Override
    public final void show() {
        ((TextView)this.findViewById(R.id.tvTitle)).setText(this.titleText);
        ((TextView)this.findViewById(R.id.tvText)).setText(this.bodyText);
        ((Button)this.findViewById(R.id.btnSend)).setText(this.buttonText);
        ((Button)this.findViewById(R.id.btnCancel)).setOnClickListener(new ClickHandler(this, 2));
        ((Button)this.findViewById(R.id.btnSend)).setOnClickListener(new ButtonClickHandler(this, 5));
        super.show();
    }

    /**
     * Result hook with the entered text and this dialog; nothing in this class invokes it.
     */
    public interface Callback {
        void onResult(String text, TextInputDialog dialog);
    }
}
