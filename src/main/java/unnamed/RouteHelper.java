/*
 * Finds, for each bus variant, its stop nearest a map point. The point is converted to metric
 * coordinates, stops in a square around it are queried from the local database, and only those
 * within the radius are kept.
 */
package unnamed;

import android.content.Context;
import android.database.Cursor;

import com.google.android.gms.maps.model.LatLng;

import java.util.Hashtable;

/** Stops near a point, for the trip search. */
public final class RouteHelper {
    private RouteHelper() {
    }

    /**
     * Per variant, its stop closest to the point within radius metres (UTM zone 21), with the
     * variant's destination as endpointInfo.
     */
    public static Hashtable<Integer, BusPassage> stopsWithinRadius(LatLng point, int radius, Context context) {
        Hashtable<Integer, BusPassage> stops = new Hashtable<>();
        double[] utm = new ProcessHelper(13).toUtm(point.latitude, point.longitude);
        StmDatabaseHelper helper = new StmDatabaseHelper(context);
        try {
            Cursor cursor = helper.getDatabase().rawQuery("SELECT p.COD_UBIC_P, p.DESC_LINEA, p.COD_VARIAN, p.ORDINAL, p.X, p.Y, dn.NOM FROM paradas p LEFT JOIN destinos d ON d.COD_VARIAN = p.COD_VARIAN LEFT JOIN destinos_nom dn ON dn.COD = d.COD_DESTIN WHERE p.X BETWEEN ? AND ? AND p.Y BETWEEN ? AND ?",
                    new String[]{String.valueOf(utm[0] - radius), String.valueOf(utm[0] + radius), String.valueOf(utm[1] - radius), String.valueOf(utm[1] + radius)});
            Hashtable<Integer, Double> distances = new Hashtable<>();
            while (cursor.moveToNext()) {
                // The square only prefilters, and the distance test then trims its corners. With
                // radius 300, a stop 200 m east and 250 m north is inside the square but 320 m
                // away, so it is dropped.
                double distance = Math.hypot(cursor.getLong(4) - utm[0], cursor.getLong(5) - utm[1]);
                int variant = cursor.getInt(2);
                // A later row replaces a variant's stop only if it is strictly closer, so on a tie
                // the first row read is kept.
                if (distance <= radius && (!distances.containsKey(variant) || distances.get(variant) > distance)) {
                    distances.put(variant, distance);
                    stops.put(variant, new BusPassage(cursor.getInt(0), cursor.getString(1), cursor.getString(6), variant, cursor.getInt(3), cursor.getLong(4), cursor.getLong(5)));
                }
            }
            cursor.close();
        } catch (Exception e) {
            // no database: no stops
        }
        // The helper is closed even when the query failed, and an empty table is returned in that
        // case.
        helper.close();
        return stops;
    }
}
