/*
 * Handles two clicks chosen by kind: opening the promotion screen for a user, and sending the
 * block request confirmed in the dialog that MiscClickListener shows. Any kind other than 0
 * blocks, with the blocked user's id as target and the profile modal as payload.
 */
package app.listeners4;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import app.dialogs.OthersProfileModal;
import app.dialogs.ReportCallback2;
import app.network.ApiClient;
import app.network.BosterApi;

import ir.welrovik.app.android.boster.play.App;
import ir.welrovik.app.android.boster.play.models.User;
import ir.welrovik.app.android.boster.play.views.activities.coin.AddPromotionActivity;
import ir.welrovik.app.android.boster.play.views.activities.user.UserDetailsActivity;

public final class PromotionListener implements View.OnClickListener {
    public final int kind;

    public final Object target;
    public final Object payload;

    @Override
    public final void onClick(final View view) {
        switch (kind) {
            case 0: {
                final UserDetailsActivity userDetailsActivity = (UserDetailsActivity)target;
                final User user = (User)payload;
                final Intent intent = new Intent((Context)userDetailsActivity, (Class)AddPromotionActivity.class);
                // user must be non-null here; its id goes as a String extra beside the username.
                intent.putExtra("userId", String.valueOf(user.getId()));
                intent.putExtra("userName", user.getUsername());
                userDetailsActivity.startActivity(intent);
                break;
            }
            default: {
                final Integer blockedUserId = (Integer)target;
                final OthersProfileModal othersProfileModal = (OthersProfileModal)payload;
                final BosterApi bosterApi = ApiClient.getInstance().getService();
                // The current user's id comes from the "userId" preference that SignupCallback
                // stores; when none is stored, 0 is sent.
                final int currentUserId = App.AppSession.getPreferences().getInt("userId", 0);
                // ReportCallback2 receives the modal to handle the reply.
                bosterApi.blockUser(blockedUserId, currentUserId, "user", 1).enqueue(new ReportCallback2(othersProfileModal));
                break;
            }
        }
    }
    
    public PromotionListener(final int kind, final Object target, final Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }
}
