// Stand-in for the Google Maps SDK's Polygon: kept in the stand-in map's list, drawn nowhere.
package com.google.android.gms.maps.model;

import java.util.Collection;

public final class Polygon {
    private final Collection<Object> map;
    private final PolygonOptions options;
    private boolean visible, clickable;
    private float zIndex;

    public Polygon(PolygonOptions options, Collection<Object> map) {
        this.map = map;
        this.options = options;
        visible = options.isVisible();
        clickable = options.isClickable();
        zIndex = options.getZIndex();
    }

    public void remove() { map.remove(this); }
    /**
     * Gives the options' own list, which later edits to them change; the SDK's Polygon returns its
     * points apart.
     */
    public java.util.List<LatLng> getPoints() { return options.getPoints(); }
    public boolean isVisible() { return visible; }
    public void setVisible(boolean visible) { this.visible = visible; }
    public void setClickable(boolean clickable) { this.clickable = clickable; }
    public void setZIndex(float zIndex) { this.zIndex = zIndex; }
}
