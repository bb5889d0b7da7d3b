// Stand-in for com.google.android.gms.location.FusedLocationProviderClient (Play services location: Google
// Play services cannot run here, see GUIDE "Maps and location"). Fed by the platform LocationManager: a
// request listens to GPS (and, unless high accuracy is asked, the network provider) at the request's
// fastest interval and hands each fix to the LocationCallback on the given looper.
package com.google.android.gms.location;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class FusedLocationProviderClient {
    private static final Map<LocationCallback, LocationListener> listeners = new HashMap<>();
    private final Context context;

    FusedLocationProviderClient(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    private LocationManager manager() {
        return (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    /** Fails with SecurityException without location permission, as the real client does. */
    @SuppressLint("MissingPermission")
    public Task<Void> requestLocationUpdates(LocationRequest request, final LocationCallback callback, Looper looper) {
        LocationManager manager = manager();
        if (manager == null) {
            return Tasks.forException(new IllegalStateException("No location service"));
        }
        if (looper == null) {
            // With no looper, this stub falls back to the main looper on a thread that has none of
            // its own, while the real client calls back on the calling thread and fails there when
            // that thread has no looper.
            looper = Looper.myLooper() != null ? Looper.myLooper() : Looper.getMainLooper();
        }
        removeListener(callback);
        LocationListener listener = new LocationListener() {
            @Override
            public void onLocationChanged(Location location) {
                callback.onLocationResult(LocationResult.create(Collections.singletonList(location)));
            }

            @Override
            public void onStatusChanged(String provider, int status, Bundle extras) {
            }

            @Override
            public void onProviderEnabled(String provider) {
            }

            @Override
            public void onProviderDisabled(String provider) {
            }
        };
        try {
            boolean registered = false;
            for (String provider : request.getPriority() == LocationRequest.PRIORITY_HIGH_ACCURACY
                    ? new String[]{LocationManager.GPS_PROVIDER}
                    : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
                if (manager.getAllProviders().contains(provider)) {
                    // The request's fastest interval becomes the platform's minimum time between
                    // fixes, so the request's own interval plays no part here, unlike the fused
                    // client, which aims at that interval.
                    manager.requestLocationUpdates(provider, request.getFastestInterval(), 0f, listener, looper);
                    registered = true;
                }
            }
            if (!registered) {
                return Tasks.forException(new IllegalStateException("No location provider"));
            }
        } catch (SecurityException e) {
            manager.removeUpdates(listener);
            return Tasks.forException(e);
        }
        synchronized (listeners) {
            listeners.put(callback, listener);
        }
        return Tasks.forResult(null);
    }

    public Task<Void> removeLocationUpdates(LocationCallback callback) {
        removeListener(callback);
        return Tasks.forResult(null);
    }

    private void removeListener(LocationCallback callback) {
        LocationListener old;
        synchronized (listeners) {
            old = listeners.remove(callback);
        }
        if (old != null && manager() != null) {
            manager().removeUpdates(old);
        }
    }
}
