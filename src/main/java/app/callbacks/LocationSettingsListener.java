package app.callbacks;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.android.gms.location.LocationRequest;

import d6.g0_2;

import ir.welrovik.app.android.boster.play.services.LocationService;

import x6.v_2;
import x6.w_2;

/**
 * Success callback of the location settings check. Nothing happens, not even the broadcast, unless
 * fine or coarse location permission is held.
 */
public final class LocationSettingsListener implements g7.f_2 {
	public final LocationService service;

	public LocationSettingsListener(LocationService service) {
		this.service = service;
	}

	@Override
	public final void a(Object result) {
		LocationService service = this.service;
		nd.d_2.e(service, "this$0");
		Log.i("TAG", "All location settings are satisfied.");
		// Either permission is enough. A result of 0 counts as granted.
		if (c0.b_2.a(service, "android.permission.ACCESS_FINE_LOCATION") == 0 ||
				c0.b_2.a(service, "android.permission.ACCESS_COARSE_LOCATION") == 0) {
			x6.a_2 locationClient = service.locationClient;
			if (locationClient != null) {
				// Registers the location callback for updates on the current looper
				LocationRequest locationRequest = service.locationRequest;
				LastLocationCallback lastLocationCallback = service.listener;
				Looper myLooper = Looper.myLooper();
				t6.s_2 request = new t6.s_2(locationRequest, t6.s_2.k, null, false, false, false, null);
				// Updates are delivered on the calling thread's looper. Without one, the check
				// below is given false with its looper message.
				if (myLooper == null) {
					e6.q.j("Can't create handler inside thread that has not called Looper.prepare()",
							Looper.myLooper() != null);
					myLooper = Looper.myLooper();
				}
				String simpleName = x6.b_2.class.getSimpleName();
				e6.q.i(lastLocationCallback, "Listener must not be null");
				e6.q.i(myLooper, "Looper must not be null");
				// Registration and unregistration must use this same holder and its key, as the
				// check below asserts.
				d6.g_2 listenerHolder = new d6.g_2<>(myLooper, lastLocationCallback, simpleName);
				v_2 registration = new v_2(listenerHolder, request, listenerHolder);
				d6.g_2.a_2 listenerKey = listenerHolder.c;
				w_2 unregistration = new w_2(locationClient, listenerKey);
				e6.q.i(listenerKey, "Listener has already been released.");
				e6.q.a("Listener registration and unregistration methods must be constructed with the same ListenerHolder.",
						listenerHolder.c.equals(listenerKey));
				d6.c_2 apiManager = locationClient.h;
				apiManager.getClass();
				g7.j_2<Void> taskSource = new g7.j_2<>();
				g0_2 registerTask = new g0_2(new d6.w_2((d6.h_2) registration, (d6.i_2) unregistration), taskSource);
				Handler handler = apiManager.l;
				// Registration is posted to the manager's handler as a message rather than run
				// here.
				handler.sendMessage(
						handler.obtainMessage(8, new d6.v_2(registerTask, apiManager.i.get(), locationClient)));
			}
			// Sent whenever permission is held, even with no location client.
			service.sendLocationBroadcast();
		}
	}
}
