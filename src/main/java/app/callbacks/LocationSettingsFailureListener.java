package app.callbacks;

import ir.welrovik.app.android.boster.play.services.LocationService;

/**
 * When the settings check fails, listeners still get the broadcast, but no updates are requested.
 */
public final class LocationSettingsFailureListener implements g7.e_2 {
	public final LocationService service;

	public LocationSettingsFailureListener(LocationService service) {
		this.service = service;
	}

	@Override
	public final void d(Exception e) {
		LocationService service = this.service;
		nd.d_2.e(service, "this$0");
		nd.d_2.e(e, "it");
		service.sendLocationBroadcast();
	}
}
