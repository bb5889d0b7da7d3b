// Stand-in for com.google.android.gms.maps.model.BitmapDescriptorFactory (Maps SDK stand-in, see GoogleMap).
package com.google.android.gms.maps.model;

public final class BitmapDescriptorFactory {
    public static final float HUE_RED = 0.0f;

    private BitmapDescriptorFactory() {
    }

    /** The default (red) pin. */
    public static BitmapDescriptor defaultMarker() {
        return new BitmapDescriptor(HUE_RED);
    }
}
