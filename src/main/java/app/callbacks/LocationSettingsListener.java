/*
 * Runs once the location settings check succeeds. If fine or coarse location permission is
 * granted, it registers the service's LastLocationCallback with the fused location client on the
 * calling thread's looper and then calls sendLocationBroadcast.
 */
package app.callbacks;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.android.gms.location.LocationRequest;

import com.google.android.gms.common.internal.Preconditions;

import ir.welrovik.app.android.boster.play.services.LocationService;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import kotlin.jvm.internal.Intrinsics;
import androidx.core.content.ContextCompat;

public final class LocationSettingsListener implements com.google.android.gms.tasks.OnSuccessListener<Object> {
	public final LocationService service;

	public LocationSettingsListener(LocationService service) {
		this.service = service;
	}

	@Override
	public final void onSuccess(Object result) {
		LocationService service = this.service;
		Intrinsics.checkNotNullParameter(service, "this$0");
		Log.i("TAG", "All location settings are satisfied.");
		// A result of 0 means the permission is granted; with neither permission granted nothing
		// is registered and no broadcast is sent.
		if (ContextCompat.checkSelfPermission(service, "android.permission.ACCESS_FINE_LOCATION") == 0 ||
				ContextCompat.checkSelfPermission(service, "android.permission.ACCESS_COARSE_LOCATION") == 0) {
			FusedLocationProviderClient locationClient = service.locationClient;
			if (locationClient != null) {
				// Registers the location callback for updates on the current looper
				LocationRequest locationRequest = service.locationRequest;
				LastLocationCallback lastLocationCallback = service.listener;
				Looper myLooper = Looper.myLooper();
				// If this thread has no looper, checkState throws IllegalStateException with this
				// message instead of registering updates.
				if (myLooper == null) {
					Preconditions.checkState(Looper.myLooper() != null,
							"Can't create handler inside thread that has not called Looper.prepare()");
					myLooper = Looper.myLooper();
				}
				String simpleName = LocationCallback.class.getSimpleName();
				Preconditions.checkNotNull(lastLocationCallback, "Listener must not be null");
				Preconditions.checkNotNull(myLooper, "Looper must not be null");
				locationClient.requestLocationUpdates(locationRequest, lastLocationCallback, myLooper);
			}
			// The broadcast goes out even when locationClient is null, in which case no updates
			// were requested.
			service.sendLocationBroadcast();
		}
	}
}
