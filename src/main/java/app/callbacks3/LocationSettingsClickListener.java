/*
 * Dialog button listener that opens the system location-source settings screen from the
 * MapActivity and then dismisses the dialog.
 */
package app.callbacks3;

import android.content.DialogInterface;
import android.content.Intent;

import ir.welrovik.app.android.boster.play.views.activities.shop.MapActivity;

public final class LocationSettingsClickListener implements DialogInterface.OnClickListener {
    public final MapActivity activity;

    public LocationSettingsClickListener(MapActivity mapActivity) {
        this.activity = mapActivity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        int initValue = MapActivity.INIT_VALUE;
        // The settings screen is started before the dismissal, with the activity as the launching
        // context.
        activity.startActivity(new Intent("android.settings.LOCATION_SOURCE_SETTINGS"));
        dialogInterface.dismiss();
    }
}
