package unnamed;

import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.maps.model.LatLng;

/**
 * A trip with one transfer: board at boardingStop, get off at transferOffStop, walk to
 * transferOnStop, get off at alightingStop.
 */
public final class TransferRoute {
    public LatLng origin;
    public LatLng destination;
    public BusPassage boardingStop;
    public BusPassage transferOffStop;
    public BusPassage transferOnStop;
    public BusPassage alightingStop;
    public FragmentActivity mapContext;

    /** Stops ridden on both legs plus the walk between the two transfer stops, in stops (300 m). */
    public final double cost() {
        double walk = Math.abs(transferOffStop.x - transferOnStop.x) + Math.abs(transferOffStop.y - transferOnStop.y);
        return (transferOffStop.ordinal - boardingStop.ordinal) + (alightingStop.ordinal - transferOnStop.ordinal) + walk / 300.0;
    }
}
