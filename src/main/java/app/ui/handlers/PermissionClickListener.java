/*
 * Handles clicks for screens derived from ThemedActivity, with kind choosing the branch. The
 * airdrop and video screens open their picker when storage write permission is granted and
 * otherwise ask for storage permissions; the withdrawal screen closes; the matchmaking screen
 * opens match details for its pending id and closes. Any other kind changes the password after
 * checking that the repeat field matches.
 */
package app.ui.handlers;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import app.listeners.ThemedActivity;
import app.listeners4.PasswordChangeCallback;
import app.network.ApiClient;
import app.network.BosterApi;
import app.widgets.LoadingDialog;

import ir.welrovik.app.android.boster.play.R;
import ir.welrovik.app.android.boster.play.views.activities.airdrop.AddAirDropActivity;
import ir.welrovik.app.android.boster.play.views.activities.coin.WithdrawalMainActivity;
import ir.welrovik.app.android.boster.play.views.activities.game.MatchDetailsActivity;
import ir.welrovik.app.android.boster.play.views.activities.game.MatchMakingDetailsActivity;
import ir.welrovik.app.android.boster.play.views.activities.social.AddVideoFromPhoneActivity;
import ir.welrovik.app.android.boster.play.views.activities.user.ChangePassActivity;
import ir.welrovik.app.android.boster.play.views.customs.CustomEditText;

import java.util.Objects;

public final class PermissionClickListener implements View.OnClickListener {
    public final int kind;
    /**
     * Held as ThemedActivity and cast down in each branch to that branch's screen type.
     */
    public final ThemedActivity owner;

    // Each kind binds this listener to the action of a different screen.
    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                AddAirDropActivity addAirDropActivity = (AddAirDropActivity) owner;
                int noValue = AddAirDropActivity.NO_VALUE;
                // A result of 0 is PackageManager.PERMISSION_GRANTED. Only write permission is
                // checked, while both write and read are requested when it is missing.
                if (addAirDropActivity.checkCallingOrSelfPermission("android.permission.WRITE_EXTERNAL_STORAGE") == 0) {
                    addAirDropActivity.openMediaPicker();
                    return;
                } else {
                    // Request code 123 identifies this request in the activity's permission result
                    // callback; the picker is not opened from this click once the grant arrives.
                    androidx.core.app.ActivityCompat.requestPermissions((Activity) addAirDropActivity, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"}, 123);
                    return;
                }
            case 1:
                Activity activity = (WithdrawalMainActivity) owner;
                int withdrawalDefault = WithdrawalMainActivity.defaultCode;
                activity.finish();
                return;
            case 2:
                MatchMakingDetailsActivity matchMakingDetailsActivity = (MatchMakingDetailsActivity) owner;
                int defaultId = MatchMakingDetailsActivity.DEFAULT_ID;
                Intent intent = new Intent(matchMakingDetailsActivity, MatchDetailsActivity.class);
                // The pending id is sent under the matchId extra; calling finish after
                // startActivity drops the matchmaking screen from the back stack.
                intent.putExtra("matchId", matchMakingDetailsActivity.pendingId);
                matchMakingDetailsActivity.startActivity(intent);
                matchMakingDetailsActivity.finish();
                return;
            case 3:
                AddVideoFromPhoneActivity addVideoFromPhoneActivity = (AddVideoFromPhoneActivity) owner;
                int videoDefault = AddVideoFromPhoneActivity.defaultCode;
                if (addVideoFromPhoneActivity.checkCallingOrSelfPermission("android.permission.WRITE_EXTERNAL_STORAGE") == 0) {
                    addVideoFromPhoneActivity.openVideoPicker();
                    return;
                } else {
                    androidx.core.app.ActivityCompat.requestPermissions((Activity) addVideoFromPhoneActivity, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"}, 123);
                    return;
                }
            default:
                ChangePassActivity changePassActivity = (ChangePassActivity) owner;
                int i = ChangePassActivity.defaultCode;
                // Validity flag that turns 0 when the two new password fields differ.
                int i2 = 1;
                // Objects.equals compares the new and repeated texts and treats two nulls as
                // equal.
                if (!Objects.equals(((CustomEditText) changePassActivity.findCachedViewById(R.id.cedtNewPassword)).getText(), ((CustomEditText) changePassActivity.findCachedViewById(R.id.cedtRepeatPassword)).getText())) {
                    Toast.makeText(changePassActivity, R.string.error_repeat_pass, Toast.LENGTH_SHORT).show();
                    i2 = 0;
                }
                if (i2 != 0) {
                    String text = ((CustomEditText) changePassActivity.findCachedViewById(R.id.cedtOldPassword)).getText();
                    String text2 = ((CustomEditText) changePassActivity.findCachedViewById(R.id.cedtNewPassword)).getText();
                    // The loading dialog is kept in progressHelper before the request is enqueued.
                    changePassActivity.progressHelper = LoadingDialog.Factory.create((CoordinatorLayout) changePassActivity.findCachedViewById(R.id.rootView), false);
                    // The old password is sent with the new one twice, as value and confirmation,
                    // after the literal "Patch"; PasswordChangeCallback receives the reply.
                    ApiClient.getInstance().getService().changePassword("Patch", text, text2, text2).enqueue(new PasswordChangeCallback(changePassActivity));
                }
                return;
        }
    }

    public PermissionClickListener(ThemedActivity themedActivity, int i) {
        // Unlike the other click listeners, the constructor takes the activity first and the kind
        // second.
        this.kind = i;
        this.owner = themedActivity;
    }
}
