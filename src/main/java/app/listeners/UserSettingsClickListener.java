/*
 * Forwards a click on the splash screen to openNextScreen with the user and settings captured when
 * the listener was built.
 */
package app.listeners;

import android.view.View;

import ir.welrovik.app.android.boster.play.models.Settings;
import ir.welrovik.app.android.boster.play.models.User;
import ir.welrovik.app.android.boster.play.views.activities.SplashActivity;

import kotlin.jvm.internal.Intrinsics;

public final class UserSettingsClickListener implements View.OnClickListener {
    public final SplashActivity activity;
    public final User user;
    public final Settings settings;

    public UserSettingsClickListener(SplashActivity activity, User user, Settings settings) {
        this.activity = activity;
        this.user = user;
        this.settings = settings;
    }

    @Override
    public final void onClick(View view) {
        SplashActivity param = activity;
        User user = this.user;
        Settings settings = this.settings;
        int i = SplashActivity.defaultCode;
        Intrinsics.checkNotNullParameter(param, "this$0");
        // Passes the user and settings references stored at construction; nothing on the activity
        // is re-read at click time.
        param.openNextScreen(user, settings);
    }
}
