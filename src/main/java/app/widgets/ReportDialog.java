/*
 * Cancelable report dialog that holds the activity, a reason and a report id. Its cancel and send
 * buttons are bound to listeners that each receive this dialog and their own code.
 */
package app.widgets;

import android.app.Activity;
import android.app.Dialog;
import android.widget.Button;

import androidx.fragment.app.FragmentActivity;

import app.listeners2.ActivityClickListener3;
import app.listeners2.NavigationClickListener;

import ir.welrovik.app.android.boster.play.R;

public final class ReportDialog extends Dialog {
    public static final int DEFAULT_STYLE = 0;

    public Activity activity;
    public String reason;
    public Integer reportId;

    public ReportDialog(
            FragmentActivity activity,
            String reason,
            Integer reportId
    ) {
        // Cancelable is true and there is no cancel listener, so a back press simply closes the
        // dialog.
        super(activity, true, (android.content.DialogInterface.OnCancelListener) null);

        this.reason = reason;
        this.reportId = reportId;
        this.activity = activity;

        this.setContentView(R.layout.dialog_report);
        ((Button)this.findViewById(R.id.btnCancel)).setOnClickListener(new ActivityClickListener3(this, 5));
        ((Button)this.findViewById(R.id.btnSend)).setOnClickListener(new NavigationClickListener(this, 2));
    }
}
