// Stand-in for com.google.android.gms.maps.CameraUpdate (Maps SDK stand-in, see GoogleMap): a new camera
// target, and optionally a new zoom.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;

public final class CameraUpdate {
    final LatLng target;
    final Float zoom;

    CameraUpdate(LatLng target, Float zoom) {
        this.target = target;
        this.zoom = zoom;
    }
}
