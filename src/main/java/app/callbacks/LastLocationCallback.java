/*
 * Receives fused location results, stores the newest fix on the LocationService and then calls the
 * service's sendLocationBroadcast.
 */
package app.callbacks;

import android.location.Location;

import com.google.android.gms.location.LocationResult;

import ir.welrovik.app.android.boster.play.services.LocationService;

import java.text.DateFormat;
import java.util.Date;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class LastLocationCallback extends com.google.android.gms.location.LocationCallback {
    public final LocationService service;

    public LastLocationCallback(LocationService service) {
        this.service = service;
    }

    @Override
    public final void onLocationResult(LocationResult locationResult) {
        Intrinsics.checkNotNullParameter(locationResult, "locationResult");
        LocationService service = this.service;
        int size = locationResult.getLocations().size();
        Location location;
        // The last entry in the result list is the newest, so with three locations index 2 is
        // used; an empty result sets lastLocation to null rather than keeping the previous fix.
        if (size == 0) {
            location = null;
        } else {
            List<Location> locations = locationResult.getLocations();
            size--;
            location = locations.get(size);
        }
        service.lastLocation = location;
        LocationService target = this.service;
        DateFormat.getTimeInstance().format(new Date());
        target.getClass();
        this.service.sendLocationBroadcast();
    }
}
