/*
 * Turns a TransferRoute into what the map draws for a one-transfer trip. It queries
 * StmDatabaseHelper once per leg for that variant's stops between two ordinals, closes the helper,
 * and copies the endpoints and the four route stops.
 */
package unnamed;

import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;

/** A one-transfer route laid out for the map: the stops of each leg and the four stops to mark. */
public final class TransshipmentResult {
    public final ArrayList<BusPassage> firstLegPoints;
    public final ArrayList<BusPassage> secondLegPoints;
    public final LatLng origin;
    public final LatLng destination;
    public final BusPassage boardingMarker;
    public final BusPassage transferMarker;
    public final BusPassage firstLegMarker;
    public final BusPassage secondLegMarker;

    public TransshipmentResult(TransferRoute route) {
        // Opened with the route's mapContext, so that field must be set before construction.
        StmDatabaseHelper db = new StmDatabaseHelper(route.mapContext);
        firstLegPoints = new ArrayList<>(db.getStopsByVariantRange(route.boardingStop.variantCode, route.boardingStop.ordinal, route.transferOffStop.ordinal));
        secondLegPoints = new ArrayList<>(db.getStopsByVariantRange(route.transferOnStop.variantCode, route.transferOnStop.ordinal, route.alightingStop.ordinal));
        db.close();
        origin = route.origin;
        destination = route.destination;
        boardingMarker = route.boardingStop;
        transferMarker = route.transferOffStop;
        // The marker names differ from the route roles: firstLegMarker holds the stop where the
        // second leg is boarded, and secondLegMarker holds the final alighting stop.
        firstLegMarker = route.transferOnStop;
        secondLegMarker = route.alightingStop;
    }
}
