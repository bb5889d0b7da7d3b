/*
 * When the location settings check fails, the service still calls sendLocationBroadcast, so
 * listeners get a broadcast whether or not location updates could start.
 */
package app.callbacks;

import ir.welrovik.app.android.boster.play.services.LocationService;
import kotlin.jvm.internal.Intrinsics;

public final class LocationSettingsFailureListener implements com.google.android.gms.tasks.OnFailureListener {
	public final LocationService service;

	public LocationSettingsFailureListener(LocationService service) {
		this.service = service;
	}

	@Override
	public final void onFailure(Exception e) {
		LocationService service = this.service;
		Intrinsics.checkNotNullParameter(service, "this$0");
		Intrinsics.checkNotNullParameter(e, "it");
		service.sendLocationBroadcast();
	}
}
