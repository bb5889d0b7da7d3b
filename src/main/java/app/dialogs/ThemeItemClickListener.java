/*
 * Applies the theme picked from a list and restarts the app's screens. The item position selects a
 * theme name, which is saved under "theme" in the shop preferences. The sheet is then dismissed,
 * SplashActivity is started, and every activity held in App.activities is finished.
 */
package app.dialogs;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.AdapterView;

import ir.welrovik.app.android.boster.play.App;
import ir.welrovik.app.android.boster.play.views.activities.SplashActivity;

import java.util.Iterator;

import kotlin.jvm.internal.Intrinsics;

public final class ThemeItemClickListener implements AdapterView.OnItemClickListener {
    public final ThemePickerSheet fragment;

    public ThemeItemClickListener(ThemePickerSheet themePickerSheet) {
        this.fragment = themePickerSheet;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
        ThemePickerSheet themePickerSheet = this.fragment;
        int noValue = ThemePickerSheet.NO_VALUE;
        Intrinsics.checkNotNullParameter(themePickerSheet, "this$0");
        SharedPreferences.Editor edit;
        String theme;
        // Position 0 saves "dark", 1 saves "light" and 2 saves "blue". Any other position saves
        // nothing but still restarts with the theme already stored.
        if (i != 0) {
            if (i != 1) {
                if (i == 2) {
                    String packageName = App.packageName;
                    edit = App.ShopPreferences.getPreferences().edit();
                    theme = "blue";
                    // apply writes to disk asynchronously, but the in-memory preferences hold the
                    // new value at once for the restarted screens.
                    edit.putString("theme", theme).apply();
                }
            } else {
                String packageName = App.packageName;
                edit = App.ShopPreferences.getPreferences().edit();
                theme = "light";
                edit.putString("theme", theme).apply();
            }
        } else {
            String packageName = App.packageName;
            edit = App.ShopPreferences.getPreferences().edit();
            theme = "dark";
            edit.putString("theme", theme).apply();
        }
        themePickerSheet.dismissSheet();
        // The splash screen is started before the old activities are finished, so a screen stays
        // open through the restart.
        themePickerSheet.startActivity(new Intent(themePickerSheet.getContext(), SplashActivity.class).addFlags(268468224));
        Iterator it = App.activities.iterator();
        while (it.hasNext()) {
            ((Activity) it.next()).finish();
        }
    }
}
