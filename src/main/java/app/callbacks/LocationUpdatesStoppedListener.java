package app.callbacks;

import android.content.Context;
import android.widget.Toast;

import ir.welrovik.app.android.boster.play.services.LocationService;

/**
 * Runs when the stop-updates task completes. The task is not inspected, so the toast shows even on
 * failure.
 */
public final class LocationUpdatesStoppedListener implements g7.d_2 {
	public final LocationService service;

	public LocationUpdatesStoppedListener(LocationService service) {
		this.service = service;
	}

	@Override
	public final void o(g7.i_2 task) {
		Context context = this.service;
		nd.d_2.e(context, "this$0");
		nd.d_2.e(task, "it");
		Toast.makeText(context.getApplicationContext(), "Location updates stopped!", 0).show();
	}
}
