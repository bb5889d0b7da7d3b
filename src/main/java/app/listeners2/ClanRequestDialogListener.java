/*
 * Acts on the text entered in a TextInputDialog on ClanRequestsActivity. An empty entry shows a
 * toast and leaves the dialog open. Any other entry shows a loading dialog, sends an invite for
 * that user to the activity's clan and closes the dialog. The reply goes to
 * ClanRequestSentCallback, which dismisses the loading dialog.
 */
package app.listeners2;

import android.widget.Toast;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import app.network.ApiClient;
import app.network.BosterApi;
import app.widgets.LoadingDialog;
import app.widgets.TextInputDialog;
import ir.welrovik.app.android.boster.play.R;
import ir.welrovik.app.android.boster.play.views.activities.game.ClanRequestsActivity;
import kotlin.jvm.internal.Intrinsics;

public final class ClanRequestDialogListener implements TextInputDialog.Callback {
    public final ClanRequestsActivity activity;

    public ClanRequestDialogListener(ClanRequestsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResult(String input, TextInputDialog dialog) {
        ClanRequestsActivity activity = this.activity;
        boolean isValid = true;
        // Only the exact empty string is rejected, so an entry of spaces alone is sent as typed.
        if (Intrinsics.areEqual(input, "")) {
            isValid = false;
            Toast.makeText(activity, R.string.error_enter_fields, Toast.LENGTH_SHORT).show();
        }
        if (isValid) {
            ClanRequestsActivity currentActivity = this.activity;
            currentActivity.progressHelper = LoadingDialog.Factory.create((CoordinatorLayout) currentActivity.findCachedViewById(R.id.rootView), false);
            ApiClient client = ApiClient.getInstance();
            client.getService().inviteUserToClan(input, currentActivity.clanId).enqueue(new ClanRequestSentCallback(currentActivity));
            dialog.dismiss();
        }
    }
}
