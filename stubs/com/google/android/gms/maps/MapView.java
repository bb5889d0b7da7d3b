// Stand-in for com.google.android.gms.maps.MapView (Maps SDK stand-in, see GoogleMap): draws the map's
// markers over a plain grid (no tiles: no map server here). Drag pans, the +/- controls zoom, a tap on a pin
// opens its info window (title), a tap on that window or on the map goes to the app's listeners.
package com.google.android.gms.maps;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;

import java.util.ArrayList;

/**
 * Extends View, whereas the SDK's MapView is a FrameLayout that needs the onCreate, onResume and
 * other lifecycle calls forwarded to it; this one has no such methods and works without them.
 */
public class MapView extends View {
    private final GoogleMap map;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final GestureDetector gestures;
    private final float density;
    private boolean panned;
    private RectF infoWindow;

    public MapView(Context context) {
        this(context, (AttributeSet) null);
    }

    public MapView(Context context, AttributeSet attrs) {
        this(context, attrs, new GoogleMap());
    }

    MapView(Context context, AttributeSet attrs, GoogleMap map) {
        super(context, attrs);
        this.map = map;
        this.density = context.getResources().getDisplayMetrics().density;
        map.attach(this);
        // Only drag and single tap are handled here: no fling, pinch or double-tap zoom, rotation
        // or tilt, which the SDK's map gestures include.
        gestures = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
                LatLng target = map.getProjection().fromScreen(getWidth() / 2f + dx, getHeight() / 2f + dy);
                map.setCamera(target, map.zoom());
                panned = true;
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                tap(e.getX(), e.getY());
                return true;
            }
        });
    }

    /** The map is ready at once. */
    public void getMapAsync(OnMapReadyCallback callback) {
        callback.onMapReady(map);
    }

    private float zoomButtonSize() {
        return 40 * density;
    }

    private void tap(float x, float y) {
        float size = zoomButtonSize();
        if (map.getUiSettings().isZoomControlsEnabled() && x > getWidth() - size - 8 * density) {
            float bottom = getHeight() - 8 * density;
            if (y > bottom - 2 * size && y < bottom) {
                map.setCamera(map.target(), map.zoom() + (y < bottom - size ? 1 : -1));
                map.cameraStopped();
                return;
            }
        }
        Marker selected = map.selectedMarker();
        if (selected != null && infoWindow != null && infoWindow.contains(x, y)) {
            map.infoWindowTapped(selected);
            return;
        }
        Projection projection = map.getProjection();
        ArrayList<Marker> markers = new ArrayList<>(map.markers());
        for (int i = markers.size() - 1; i >= 0; i--) {
            PointF point = projection.toScreen(markers.get(i).getPosition());
            if (Math.abs(x - point.x) < 16 * density && y > point.y - 40 * density && y < point.y + 4 * density) {
                map.markerTapped(markers.get(i));
                return;
            }
        }
        map.mapTapped(projection.fromScreen(x, y));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        gestures.onTouchEvent(event);
        if (event.getActionMasked() == MotionEvent.ACTION_UP && panned) {
            panned = false;
            map.cameraStopped();
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawColor(0xFFE8EEDC);
        Projection projection = map.getProjection();
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(density);
        paint.setColor(0xFFC8D0BC);
        double step = 360.0 / Math.pow(2, Math.floor(map.zoom()));
        LatLng sw = projection.getVisibleRegion().latLngBounds.southwest;
        double lng = Math.floor(sw.longitude / step) * step;
        for (int i = 0; i < 64 && lng <= 180.0; i++, lng += step) {
            float x = projection.toScreen(new LatLng(map.target().latitude, lng)).x;
            if (x > getWidth()) {
                break;
            }
            canvas.drawLine(x, 0, x, getHeight(), paint);
        }
        paint.setStyle(Paint.Style.FILL);
        infoWindow = null;
        for (Marker marker : map.markers()) {
            PointF point = projection.toScreen(marker.getPosition());
            paint.setColor(Color.HSVToColor(new float[]{marker.getIcon().getHue(), 0.9f, 0.9f}));
            Path pin = new Path();
            pin.moveTo(point.x, point.y);
            pin.lineTo(point.x - 8 * density, point.y - 20 * density);
            pin.lineTo(point.x + 8 * density, point.y - 20 * density);
            pin.close();
            canvas.drawPath(pin, paint);
            canvas.drawCircle(point.x, point.y - 24 * density, 10 * density, paint);
            if (marker == map.selectedMarker()) {
                // The info window shows the marker's coordinates, unlike the SDK's default info
                // window, which shows the marker's title and snippet.
                String title = String.format(java.util.Locale.US, "%.5f, %.5f", marker.getPosition().latitude,
                        marker.getPosition().longitude);
                paint.setTextSize(14 * density);
                float width = paint.measureText(title) + 16 * density;
                infoWindow = new RectF(point.x - width / 2, point.y - 70 * density, point.x + width / 2, point.y - 38 * density);
                paint.setColor(Color.WHITE);
                canvas.drawRect(infoWindow, paint);
                paint.setColor(Color.BLACK);
                canvas.drawText(title, infoWindow.left + 8 * density, infoWindow.bottom - 10 * density, paint);
            }
        }
        if (map.getUiSettings().isZoomControlsEnabled()) {
            float size = zoomButtonSize();
            float right = getWidth() - 8 * density;
            float bottom = getHeight() - 8 * density;
            paint.setColor(Color.WHITE);
            canvas.drawRect(right - size, bottom - 2 * size, right, bottom, paint);
            paint.setColor(Color.DKGRAY);
            paint.setTextSize(24 * density);
            paint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText("+", right - size / 2, bottom - size - 12 * density, paint);
            canvas.drawText("-", right - size / 2, bottom - 12 * density, paint);
            paint.setTextAlign(Paint.Align.LEFT);
        }
    }
}
