/*
 * Finds bus routes between two map points, run as a Callable. Mode 0 builds DirectRoutes, which
 * are rides on one variant; any other mode builds TransferRoutes, which are rides that change once
 * between two lines. Both searches look up stops near each point with
 * RouteHelper.stopsWithinRadius, which gives tables keyed by variant code, and try growing radii
 * until one gives a usable result. The direct search also reads circular-route links from the
 * local database, so a variant that continues as another can still connect the points. The
 * transfer search pairs stops of different lines that coincide or lie within 150 coordinate units,
 * and keeps the cheapest route per line pair.
 */
package unnamed;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;
import android.util.Pair;

import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class RouteSearchTask implements Callable {
    public final Fragment fragment;
    public final LatLng origin;
    public final LatLng destination;
    public final int mode;

    /**
     * Mode 0 selects the direct search and every other value the transfer search. Origin and
     * destination must be non-null, and the fragment must be attached when call runs, since
     * requireActivity throws IllegalStateException otherwise.
     */
    public RouteSearchTask(LatLng origin, LatLng destination, Fragment fragment, int i) {
        this.mode = i;
        this.origin = origin;
        this.destination = destination;
        this.fragment = fragment;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        switch (this.mode) {
            case 0:
                LatLng latLng = this.origin;
                Intrinsics.checkNotNullParameter(latLng, "$o");
                LatLng latLng2 = this.destination;
                Intrinsics.checkNotNullParameter(latLng2, "$d");
                Fragment host = this.fragment;
                Intrinsics.checkNotNullParameter(host, "this$0");
                FragmentActivity mapContext = host.requireActivity();
                DirectRoutes directRoutes = new DirectRoutes();
                directRoutes.originStops = new ArrayList();
                directRoutes.destinationStops = new ArrayList();
                // -1 marks no result: if all four radii fail, these defaults are returned
                // unchanged, with empty lists and radius -1.
                directRoutes.radius = -1;
                directRoutes.connections = new ArrayList();
                int radiusIndex = 0;
                boolean found = false;
                // Widen the search radius until at least two lines connect both points
                for (int[] radii = {300, 500, 800, 1500}; !found && radiusIndex < 4; radii = radii) {
                    // Both tables are keyed by variant code, so each side considers at most one
                    // stop per variant, and the same radius applies to both points.
                    Hashtable originStops = RouteHelper.stopsWithinRadius(latLng, radii[radiusIndex], mapContext);
                    Hashtable destinationStops = RouteHelper.stopsWithinRadius(latLng2, radii[radiusIndex], mapContext);
                    ArrayList boardingStops = new ArrayList();
                    ArrayList alightingStops = new ArrayList();
                    ArrayList connections = new ArrayList();
                    // Starts with every origin stop; directly matched stops are removed, so only
                    // the leftovers are tried against circular links.
                    HashSet unmatchedOrigins = new HashSet();
                    Iterator it = originStops.values().iterator();
                    while (it.hasNext()) {
                        unmatchedOrigins.add((BusPassage) it.next());
                    }
                    // Destination stops by variant; matched variants are removed, and the
                    // remaining keys feed the circular-route query.
                    Hashtable destinationsByVariant = new Hashtable();
                    Iterator it2 = destinationStops.values().iterator();
                    while (it2.hasNext()) {
                        BusPassage busPassage = (BusPassage) it2.next();
                        destinationsByVariant.put(Integer.valueOf(busPassage.variantCode), busPassage);
                    }
                    HashSet lines = new HashSet();
                    Iterator it3 = originStops.values().iterator();
                    while (it3.hasNext()) {
                        BusPassage busPassage2 = (BusPassage) it3.next();
                        if (destinationStops.containsKey(busPassage2.variantCode)) {
                            Object matchedStop = destinationStops.get(busPassage2.variantCode);
                            Intrinsics.checkNotNull(matchedStop);
                            BusPassage busPassage3 = (BusPassage) matchedStop;
                            // A variant near both points counts only if the bus passes the origin
                            // stop first. Ordinals 4 and 12 give a connection, while 12 and 4 mean
                            // the variant runs the wrong way and are skipped.
                            if (busPassage2.ordinal < busPassage3.ordinal) {
                                boardingStops.add(busPassage2);
                                alightingStops.add(busPassage3);
                                unmatchedOrigins.remove(busPassage2);
                                destinationsByVariant.remove(Integer.valueOf(busPassage3.variantCode));
                                // false marks a ride on one variant; lines collects line names, so
                                // several variants of one line count as one line.
                                connections.add(new SelectionItem(busPassage2, busPassage3, false));
                                lines.add(busPassage2.line);
                            }
                        }
                    }
                    Set keys = destinationsByVariant.keySet();
                    Intrinsics.checkNotNullExpressionValue(keys, "<get-keys>(...)");
                    StmDatabaseHelper stmDatabaseHelper = new StmDatabaseHelper(mapContext);
                    // Variants that continue as other variants on circular routes
                    Hashtable circularVariants = new Hashtable();
                    try {
                        // Selects rows whose COD_VAR_01 is one of the unmatched destination
                        // variants, e.g. keys 101 and 205 give in (101,205). Each row adds its
                        // COD_VAR_01 to the list kept under its COD_VARIAN, so a variant with
                        // several rows gets several links.
                        StringBuilder append = new StringBuilder("select distinct COD_VARIAN, COD_VAR_01 from recorridos_circulares where COD_VAR_01 in ").append("(");
                        ArrayList variantCodes = new ArrayList();
                        Iterator it4 = keys.iterator();
                        while (it4.hasNext()) {
                            variantCodes.add(String.valueOf(((Number) it4.next()).intValue()));
                        }
                        StringBuilder append2 = append.append(TextUtils.join(",", variantCodes)).append(")");
                        SQLiteDatabase database = stmDatabaseHelper.getDatabase();
                        Intrinsics.checkNotNull(database);
                        Cursor rawQuery = database.rawQuery(append2.toString(), null);
                        if (rawQuery.getCount() > 0) {
                            rawQuery.moveToFirst();
                            do {
                                int variant = rawQuery.getInt(rawQuery.getColumnIndex("COD_VARIAN"));
                                int linkedVariant = rawQuery.getInt(rawQuery.getColumnIndex("COD_VAR_01"));
                                if (!circularVariants.containsKey(variant)) {
                                    circularVariants.put(Integer.valueOf(variant), new ArrayList((Collection) CollectionsKt.listOf(Integer.valueOf(linkedVariant))));
                                } else {
                                    List list = (List) circularVariants.get(variant);
                                    if (list != null) {
                                        list.add(Integer.valueOf(linkedVariant));
                                    }
                                }
                            } while (rawQuery.moveToNext());
                        }
                        rawQuery.close();
                    } catch (Exception unused) {
                    }
                    // Query errors are swallowed by the empty catch, leaving circularVariants
                    // empty or partly filled so only direct matches remain. The helper is closed
                    // either way.
                    stmDatabaseHelper.close();
                    Iterator it5 = unmatchedOrigins.iterator();
                    Intrinsics.checkNotNullExpressionValue(it5, "iterator(...)");
                    while (it5.hasNext()) {
                        Object next = it5.next();
                        Intrinsics.checkNotNullExpressionValue(next, "next(...)");
                        BusPassage busPassage4 = (BusPassage) next;
                        int variantCode = busPassage4.variantCode;
                        // An unmatched origin variant linked to a nearby destination variant
                        // yields a connection flagged true, with no ordinal check because the two
                        // stops belong to different variants. One origin stop can yield several
                        // such connections, one per linked variant found near the destination.
                        if (circularVariants.containsKey(variantCode)) {
                            Object linkedVariants = circularVariants.get(variantCode);
                            Intrinsics.checkNotNull(linkedVariants);
                            Iterator it6 = ((List) linkedVariants).iterator();
                            while (it6.hasNext()) {
                                int linkedCode = ((Number) it6.next()).intValue();
                                if (destinationStops.containsKey(linkedCode)) {
                                    Object linkedStop = destinationStops.get(linkedCode);
                                    Intrinsics.checkNotNull(linkedStop);
                                    BusPassage busPassage5 = (BusPassage) linkedStop;
                                    boardingStops.add(busPassage4);
                                    alightingStops.add(busPassage5);
                                    connections.add(new SelectionItem(busPassage4, busPassage5, true));
                                    lines.add(busPassage4.line);
                                }
                            }
                        }
                    }
                    // Fewer than two distinct lines try the next radius; at 1500 a single line is
                    // kept too, and no line at all gives up.
                    if (lines.isEmpty() || (lines.size() < 2 && radiusIndex < 3)) {
                        radiusIndex++;
                    } else {
                        // Lists from the accepted radius replace the defaults; failed radii leave
                        // nothing behind, because each pass builds fresh lists.
                        directRoutes.radius = radii[radiusIndex];
                        directRoutes.originStops = boardingStops;
                        directRoutes.destinationStops = alightingStops;
                        directRoutes.connections = connections;
                        found = true;
                    }
                }
                return directRoutes;
            default:
                LatLng latLng3 = this.origin;
                Intrinsics.checkNotNullParameter(latLng3, "$o");
                LatLng latLng4 = this.destination;
                Intrinsics.checkNotNullParameter(latLng4, "$d");
                Fragment host2 = this.fragment;
                Intrinsics.checkNotNullParameter(host2, "this$0");
                FragmentActivity mapContext2 = host2.requireActivity();
                // If none of the three radii yields a route, this object is returned with an empty
                // routes table and its radius left as constructed.
                TransferRoutes transferRoutes = new TransferRoutes();
                int radiusIndex2 = 0;
                boolean found2 = false;
                // Only 300, 500 and 800 are tried here, and any single route is enough to stop,
                // unlike the two-line rule of the direct search.
                for (int[] radii2 = {300, 500, 800}; !found2 && radiusIndex2 < 3; radii2 = radii2) {
                    Hashtable originStops2 = RouteHelper.stopsWithinRadius(latLng3, radii2[radiusIndex2], mapContext2);
                    Hashtable destinationStops2 = RouteHelper.stopsWithinRadius(latLng4, radii2[radiusIndex2], mapContext2);
                    // Each list comes from a fresh helper that is closed right after. The operator
                    // strings >= and <= are passed to getStopsForVariants, whose results serve as
                    // transfer-off and transfer-on candidates below.
                    StmDatabaseHelper stmDatabaseHelper2 = new StmDatabaseHelper(mapContext2);
                    List stopsForVariants = stmDatabaseHelper2.getStopsForVariants(originStops2, ">=");
                    stmDatabaseHelper2.close();
                    StmDatabaseHelper stmDatabaseHelper3 = new StmDatabaseHelper(mapContext2);
                    List stopsForVariants2 = stmDatabaseHelper3.getStopsForVariants(destinationStops2, "<=");
                    stmDatabaseHelper3.close();
                    Hashtable closestPairs = new Hashtable();
                    Hashtable routes = transferRoutes.routes;
                    Iterator it7 = stopsForVariants.iterator();
                    // Every origin-side candidate is tried against every destination-side
                    // candidate, so the work grows with the product of both list sizes.
                    while (it7.hasNext()) {
                        BusPassage fromStop = (BusPassage) it7.next();
                        Iterator it8 = stopsForVariants2.iterator();
                        while (it8.hasNext()) {
                            BusPassage toStop = (BusPassage) it8.next();
                            int fromVariant = fromStop.variantCode;
                            String fromLine = fromStop.line;
                            int toVariant = toStop.variantCode;
                            // A change between variants of the same line is not a transfer: the
                            // message is only null-checked, and the pair is dropped.
                            if (fromLine.equals(toStop.line)) {
                                Intrinsics.checkNotNullParameter("rejecting " + fromLine + " " + fromVariant + " " + toVariant, "message");
                            } else {
                                // Transfer stops must be the same stop or close enough to walk
                                Pair pair;
                                // The same stopId means changing at one stop, recorded with
                                // walking distance 0 without using coordinates.
                                if (fromStop.stopId == toStop.stopId) {
                                    pair = new Pair(new Pair(fromStop, toStop), Double.valueOf(0.0d));
                                } else {
                                    double d = toStop.x;
                                    double d2 = toStop.y;
                                    double d3 = fromStop.x;
                                    double d4 = fromStop.y;
                                    // Walking distance is the sum of the coordinate differences.
                                    // Stops at (1000, 2000) and (1080, 2050) give 80 + 50 = 130
                                    // and are kept, while (1100, 2060) gives 160 and is dropped.
                                    double distance = Math.abs(d4 - d2) + Math.abs(d3 - d);
                                    pair = distance <= 150.0d ? new Pair(new Pair(fromStop, toStop), Double.valueOf(distance)) : null;
                                }
                                if (pair != null) {
                                    // The key joins both line names, e.g. lines A and B give A_B,
                                    // which is distinct from B_A, so each direction between two
                                    // lines is kept separately.
                                    String key = new StringBuilder().append(fromLine).append("_").append(toStop.line).toString();
                                    if (!closestPairs.containsKey(key)) {
                                        closestPairs.put(key, pair);
                                    } else {
                                        Object existing = closestPairs.get(key);
                                        Intrinsics.checkNotNull(existing);
                                        if (((Number) ((Pair) existing).second).doubleValue() < ((Number) pair.second).doubleValue()) {
                                            closestPairs.remove(key);
                                            closestPairs.put(key, pair);
                                        }
                                    }
                                    // Each candidate's variant must be a key of the near-stop
                                    // table on its side, or checkNotNull throws. The stops looked
                                    // up are where the rider first boards and finally alights.
                                    Object boardingObject = originStops2.get(Integer.valueOf(fromVariant));
                                    Intrinsics.checkNotNull(boardingObject);
                                    BusPassage boardingStop = (BusPassage) boardingObject;
                                    Object alightingObject = destinationStops2.get(Integer.valueOf(toVariant));
                                    Intrinsics.checkNotNull(alightingObject);
                                    BusPassage alightingStop = (BusPassage) alightingObject;
                                    // The first bus must reach the transfer-off stop after the
                                    // boarding stop, and the second bus must reach the transfer-on
                                    // stop before the final stop. Boarding ordinal 3 with
                                    // transfer-off 9 passes; 9 with 3 does not.
                                    if (boardingStop.ordinal < fromStop.ordinal && alightingStop.ordinal > toStop.ordinal) {
                                        // This writes endpoint data onto the candidate stop
                                        // objects themselves, so entries in both candidate lists
                                        // are changed.
                                        fromStop.endpointInfo = boardingStop.endpointInfo;
                                        toStop.endpointInfo = alightingStop.endpointInfo;
                                        Object walkDistance = pair.second;
                                        Intrinsics.checkNotNullExpressionValue(walkDistance, "second");
                                        ((Number) walkDistance).doubleValue();
                                        TransferRoute route = new TransferRoute();
                                        route.origin = latLng3;
                                        route.destination = latLng4;
                                        route.boardingStop = boardingStop;
                                        route.transferOffStop = fromStop;
                                        route.transferOnStop = toStop;
                                        route.alightingStop = alightingStop;
                                        route.mapContext = mapContext2;
                                        Intrinsics.checkNotNullParameter(key, "key");
                                        // Keep the cheapest route per line pair
                                        if (routes.containsKey(key)) {
                                            Object current = routes.get(key);
                                            Intrinsics.checkNotNull(current);
                                            // On equal cost the stored route stays; only a
                                            // strictly cheaper new route replaces it.
                                            if (!(((TransferRoute) current).cost() > route.cost())) {
                                                continue;
                                            }
                                            routes.remove(key);
                                        }
                                        routes.put(key, route);
                                    }
                                }
                            }
                        }
                    }
                    // routes belongs to transferRoutes and is reused across radii, but the loop
                    // only moves on when a pass added nothing, so no entry from a failed radius is
                    // kept.
                    if (routes.size() == 0) {
                        radiusIndex2++;
                    } else {
                        transferRoutes.radius = radii2[radiusIndex2];
                        found2 = true;
                    }
                }
                return transferRoutes;
        }
    }
}
