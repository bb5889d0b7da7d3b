package app.callbacks;

import android.location.Location;

import com.google.android.gms.location.LocationResult;

import ir.welrovik.app.android.boster.play.services.LocationService;

import java.text.DateFormat;
import java.util.Date;
import java.util.List;

public final class LastLocationCallback extends x6.b_2 {
    public final LocationService service;

    public LastLocationCallback(LocationService service) {
        this.service = service;
    }

    @Override
    public final void a(LocationResult locationResult) {
        nd.d_2.e(locationResult, "locationResult");
        LocationService service = this.service;
        // Only the newest fix is kept. With three locations, index 2 is stored.
        int size = locationResult.d.size();
        Location location;
        if (size == 0) {
            // An empty result clears lastLocation rather than keeping the previous fix.
            location = null;
        } else {
            List<Location> locations = locationResult.d;
            size--;
            location = locations.get(size);
        }
        service.lastLocation = location;
        LocationService target = this.service;
        DateFormat.getTimeInstance().format(new Date());
        target.getClass();
        // Listeners are notified even when the stored location is null.
        this.service.sendLocationBroadcast();
    }
}
