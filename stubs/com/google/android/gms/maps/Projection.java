// Stand-in for com.google.android.gms.maps.Projection (Maps SDK stand-in, see GoogleMap): Web Mercator
// between the camera's view (pixels) and the world (degrees).
package com.google.android.gms.maps;

import android.graphics.PointF;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.VisibleRegion;

public final class Projection {
    private final LatLng target;
    private final double worldSize;
    private final int width;
    private final int height;

    Projection(LatLng target, float zoom, float density, int width, int height) {
        this.target = target;
        this.worldSize = 256.0 * density * Math.pow(2, zoom);
        this.width = width;
        this.height = height;
    }

    private double worldX(double longitude) {
        return (longitude + 180.0) / 360.0 * worldSize;
    }

    private double worldY(double latitude) {
        double sin = Math.sin(Math.toRadians(Math.max(-85.05, Math.min(85.05, latitude))));
        return (0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI)) * worldSize;
    }

    /**
     * The SDK's public toScreenLocation uses integer Points; this one is package-private and uses
     * PointF.
     */
    PointF toScreen(LatLng location) {
        return new PointF((float) (worldX(location.longitude) - worldX(target.longitude) + width / 2.0),
                (float) (worldY(location.latitude) - worldY(target.latitude) + height / 2.0));
    }

    LatLng fromScreen(float x, float y) {
        double wx = worldX(target.longitude) + x - width / 2.0;
        double wy = worldY(target.latitude) + y - height / 2.0;
        double longitude = wx / worldSize * 360.0 - 180.0;
        double n = Math.PI - 2 * Math.PI * wy / worldSize;
        double latitude = Math.toDegrees(Math.atan(Math.sinh(n)));
        return new LatLng(latitude, longitude);
    }

    /**
     * Only latLngBounds is filled; the SDK's VisibleRegion also gives the four corner points.
     */
    public VisibleRegion getVisibleRegion() {
        return new VisibleRegion(new LatLngBounds(fromScreen(0, height), fromScreen(width, 0)));
    }
}
