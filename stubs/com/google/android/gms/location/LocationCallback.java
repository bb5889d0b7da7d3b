// Stand-in for com.google.android.gms.location.LocationCallback (Play services location stand-in, see
// FusedLocationProviderClient).
package com.google.android.gms.location;

public abstract class LocationCallback {
    public void onLocationResult(LocationResult locationResult) {
    }
}
