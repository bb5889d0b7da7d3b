/*
 * Shows a short "Location updates stopped!" toast when the stop-updates task completes. onComplete
 * runs on success and on failure alike, so the toast does not confirm that updates really stopped;
 * the application context is used to show it.
 */
package app.callbacks;

import android.content.Context;
import android.widget.Toast;

import ir.welrovik.app.android.boster.play.services.LocationService;
import kotlin.jvm.internal.Intrinsics;

public final class LocationUpdatesStoppedListener implements com.google.android.gms.tasks.OnCompleteListener<Void> {
	public final LocationService service;

	public LocationUpdatesStoppedListener(LocationService service) {
		this.service = service;
	}

	@Override
	public final void onComplete(com.google.android.gms.tasks.Task<Void> task) {
		Context context = this.service;
		Intrinsics.checkNotNullParameter(context, "this$0");
		Intrinsics.checkNotNullParameter(task, "it");
		Toast.makeText(context.getApplicationContext(), "Location updates stopped!", Toast.LENGTH_SHORT).show();
	}
}
