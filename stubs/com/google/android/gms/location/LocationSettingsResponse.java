// Stand-in for com.google.android.gms.location.LocationSettingsResponse (Play services location stand-in,
// see FusedLocationProviderClient): the settings allow the checked requests.
package com.google.android.gms.location;

public final class LocationSettingsResponse {
    LocationSettingsResponse() {
    }
}
