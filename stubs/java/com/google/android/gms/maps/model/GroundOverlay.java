// Stand-in for the Google Maps SDK's GroundOverlay: kept in the stand-in map's list, drawn nowhere.
package com.google.android.gms.maps.model;

import java.util.Collection;

public final class GroundOverlay {
    private final Collection<Object> map;
    private boolean visible;

    public GroundOverlay(GroundOverlayOptions options, Collection<Object> map) {
        this.map = map;
        visible = options.isVisible();
    }

    public void remove() { map.remove(this); }
    public boolean isVisible() { return visible; }
    public void setVisible(boolean visible) { this.visible = visible; }
}
