// Stand-in for com.google.android.gms.maps.GoogleMap (Maps SDK: Google Play services cannot run here, see
// GUIDE "Maps and location"): a map that is ready at once, keeps its markers and camera, draws them in a
// MapView (no tiles) and reports taps, info-window taps and camera stops to the app's listeners.
package com.google.android.gms.maps;

import android.content.res.Resources;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

public class GoogleMap implements Marker.Owner {

    public interface OnCameraIdleListener {
        void onCameraIdle();
    }

    public interface OnInfoWindowClickListener {
        void onInfoWindowClick(Marker marker);
    }

    public interface OnMapClickListener {
        void onMapClick(LatLng latLng);
    }

    static final float MIN_ZOOM = 2f;
    static final float MAX_ZOOM = 21f;

    private final List<Marker> markers = new ArrayList<>();
    private final UiSettings uiSettings = new UiSettings(this);
    private final Handler handler = new Handler(Looper.getMainLooper());
    private LatLng target = new LatLng(0, 0);
    private float zoom = MIN_ZOOM;
    private MapView view;
    private Marker selectedMarker;
    private OnCameraIdleListener onCameraIdleListener;
    private OnInfoWindowClickListener onInfoWindowClickListener;
    private OnMapClickListener onMapClickListener;

    GoogleMap() {
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(this, options);
        markers.add(marker);
        changed();
        return marker;
    }

    public void moveCamera(CameraUpdate update) {
        setCamera(update.target != null ? update.target : target, update.zoom != null ? update.zoom : zoom);
        cameraStopped();
    }

    /** Moves at once (no animation here). */
    public void animateCamera(CameraUpdate update) {
        moveCamera(update);
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public Projection getProjection() {
        int width = view != null && view.getWidth() > 0 ? view.getWidth() : Resources.getSystem().getDisplayMetrics().widthPixels;
        int height = view != null && view.getHeight() > 0 ? view.getHeight() : Resources.getSystem().getDisplayMetrics().heightPixels;
        return new Projection(target, zoom, Resources.getSystem().getDisplayMetrics().density, width, height);
    }

    public void setOnCameraIdleListener(OnCameraIdleListener listener) {
        onCameraIdleListener = listener;
    }

    public void setOnInfoWindowClickListener(OnInfoWindowClickListener listener) {
        onInfoWindowClickListener = listener;
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        onMapClickListener = listener;
    }

    @Override
    public void onMarkerRemoved(Marker marker) {
        markers.remove(marker);
        if (selectedMarker == marker) {
            selectedMarker = null;
        }
        changed();
    }

    // --- used by MapView ---

    void attach(MapView view) {
        this.view = view;
    }

    void changed() {
        if (view != null) {
            view.invalidate();
        }
    }

    List<Marker> markers() {
        return markers;
    }

    LatLng target() {
        return target;
    }

    float zoom() {
        return zoom;
    }

    Marker selectedMarker() {
        return selectedMarker;
    }

    void setCamera(LatLng target, float zoom) {
        this.target = target;
        this.zoom = Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, zoom));
        changed();
    }

    /** Camera listeners hear about a stop after the current event, as with the real map. */
    void cameraStopped() {
        handler.post(() -> {
            if (onCameraIdleListener != null) {
                onCameraIdleListener.onCameraIdle();
            }
        });
    }

    /**
     * A tap only marks the marker as selected and redraws. The real map's default marker tap also
     * moves the camera to the marker, which this stub never does.
     */
    void markerTapped(Marker marker) {
        selectedMarker = marker;
        changed();
    }

    void infoWindowTapped(Marker marker) {
        if (onInfoWindowClickListener != null) {
            onInfoWindowClickListener.onInfoWindowClick(marker);
        }
    }

    void mapTapped(LatLng latLng) {
        selectedMarker = null;
        changed();
        if (onMapClickListener != null) {
            onMapClickListener.onMapClick(latLng);
        }
    }
}
