// Stand-in for the Google Maps SDK's GroundOverlayOptions (named by maps-utils' KML renderer).
package com.google.android.gms.maps.model;

public final class GroundOverlayOptions {
    private BitmapDescriptor image;
    private LatLngBounds bounds;
    private float bearing, zIndex;
    private boolean visible = true;

    public GroundOverlayOptions image(BitmapDescriptor image) { this.image = image; return this; }
    /**
     * This stub only stores the bounds; the real method throws IllegalStateException if a position
     * was already set.
     */
    public GroundOverlayOptions positionFromBounds(LatLngBounds bounds) { this.bounds = bounds; return this; }
    public GroundOverlayOptions bearing(float bearing) { this.bearing = bearing; return this; }
    public GroundOverlayOptions zIndex(float zIndex) { this.zIndex = zIndex; return this; }
    public GroundOverlayOptions visible(boolean visible) { this.visible = visible; return this; }
    public LatLngBounds getBounds() { return bounds; }
    public boolean isVisible() { return visible; }
}
