// Stand-in for com.google.android.gms.maps.model.Marker (Maps SDK stand-in, see GoogleMap): a pin the map
// keeps until it is removed.
package com.google.android.gms.maps.model;

public final class Marker {
    /** The map's side of a marker: told when the marker goes. */
    public interface Owner {
        void onMarkerRemoved(Marker marker);
    }

    private final Owner owner;
    private final LatLng position;
    private final BitmapDescriptor icon;
    private Object tag;

    public Marker(Owner owner, MarkerOptions options) {
        this.owner = owner;
        this.position = options.getPosition();
        this.icon = options.getIcon() != null ? options.getIcon() : BitmapDescriptorFactory.defaultMarker();
    }

    public LatLng getPosition() {
        return position;
    }

    public BitmapDescriptor getIcon() {
        return icon;
    }

    public Object getTag() {
        return tag;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }

    public void remove() {
        owner.onMarkerRemoved(this);
    }
}
