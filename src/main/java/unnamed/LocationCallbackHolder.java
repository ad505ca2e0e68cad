/*
 * A fused location callback whose owner is cast according to kind, so owner must be a
 * GoogleMapsFragment for kind 1 and an AddStopMapActivity for any other kind.
 */
package unnamed;

import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.model.LatLng;
import com.lorlanix.stm.stops.AddStopMapActivity;

/**
 * Kind 0 keeps AddStopMapActivity's last location, and the first one moves the map there. Kind 1
 * keeps the map tab's last location and centres the map on it.
 */
public final class LocationCallbackHolder extends LocationCallback {
    public final int kind;
    public final Object owner;

    public LocationCallbackHolder(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void onLocationResult(LocationResult result) {
        if (this.kind == 1) {
            GoogleMapsFragment fragment = (GoogleMapsFragment) this.owner;
            fragment.lastLocation = result.getLastLocation();
            MapLocationHelper.centerOnLastKnownLocation(fragment);
            return;
        }
        AddStopMapActivity activity = (AddStopMapActivity) this.owner;
        // first is true only while no location has been kept yet, so the camera is animated once
        // and later results only replace lastLocation.
        boolean first = activity.lastLocation == null;
        activity.lastLocation = result.getLastLocation();
        // With no map yet, the first fix is kept without moving the camera and later fixes do not
        // move it either; a null fix leaves first true for the next result.
        if (first && activity.lastLocation != null && activity.map != null) {
            activity.map.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(activity.lastLocation.getLatitude(), activity.lastLocation.getLongitude()), 16f));
        }
    }
}
