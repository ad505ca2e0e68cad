package unnamed;

import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;

/** A walking or driving route from Directions: its decoded path and the texts to show. */
public final class DirectionsResult {
    public ArrayList<LatLng> points;
    public String durationText;
    public String distanceText;
    public String copyrights;
}
