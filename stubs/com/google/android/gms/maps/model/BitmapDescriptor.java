// Stand-in for com.google.android.gms.maps.model.BitmapDescriptor (Maps SDK stand-in, see GoogleMap): how a
// marker is drawn (a pin of one hue here).
package com.google.android.gms.maps.model;

public final class BitmapDescriptor {
    final float hue;

    BitmapDescriptor(float hue) {
        this.hue = hue;
    }

    public float getHue() {
        return hue;
    }
}
