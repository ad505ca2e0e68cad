package unnamed;

import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.model.LatLng;
import com.lorlanix.stm.stops.AddStopMapActivity;

/** Keeps AddStopMapActivity's last location; the first one moves the map there. */
public final class LocationCallbackHolder extends LocationCallback {
    public final int kind;
    public final AddStopMapActivity activity;

    public LocationCallbackHolder(int kind, AddStopMapActivity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void onLocationResult(LocationResult result) {
        boolean first = this.activity.lastLocation == null;
        this.activity.lastLocation = result.getLastLocation();
        if (first && this.activity.lastLocation != null && this.activity.map != null) {
            this.activity.map.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(this.activity.lastLocation.getLatitude(), this.activity.lastLocation.getLongitude()), 16f));
        }
    }
}
