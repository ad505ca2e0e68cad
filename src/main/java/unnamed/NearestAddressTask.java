/*
 * Looks up the street address in the local database closest to a map position. call converts the
 * point with ProcessHelper, queries for a single row, builds an Address from street name, street
 * code and door number, and returns it in an Optional. The Optional is absent when nothing matches
 * or the lookup throws. The fragment's context is read first, so the fragment must still be
 * attached when call runs.
 */
package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.lorlanix.stm.common.models.Address;
import com.lorlanix.stm.common.models.Street;

import java.util.Arrays;
import java.util.concurrent.Callable;
import com.google.common.base.Optional;

/** Looks up the address nearest to the given position in the local database. */
public final class NearestAddressTask implements Callable {
    public final double $postX;
    public final double $postY;
    public final MapBaseFragment this$0;

    public NearestAddressTask(double postX, double postY, MapBaseFragment fragment) {
        this.$postX = postX;
        this.$postY = postY;
        this.this$0 = fragment;
    }

    @Override
    public final Object call() {
        Address address;
        MapBaseFragment mapBaseFragment = this.this$0;
        // requireContext throws IllegalStateException if the fragment is detached, which happens
        // before any database work.
        Context applicationContext = mapBaseFragment.requireContext().getApplicationContext();

        ProcessHelper processHelper = new ProcessHelper(13);
        double[] coordinates = processHelper.toUtm(this.$postX, this.$postY);
        // The toUtm results are truncated to ints, so 1234.9 becomes 1234 before it is used for
        // the query bounds.
        int x = (int) coordinates[0];
        int y = (int) coordinates[1];
        String format = String.format("getNearestAddress (x,y) : (%s,%s)", Arrays.copyOf(new Object[]{String.valueOf(x), String.valueOf(y)}, 2));
        if (Log.isLoggable("RouteHelper", 3)) {
            Log.d("RouteHelper", format);
        }
        StmDatabaseHelper stmDatabaseHelper = new StmDatabaseHelper(applicationContext);
        try {
            // Only rows strictly within 100 units of the point are considered. For x = 1000 that
            // means 900 < X < 1100. Rows are then ordered by squared distance, which needs no
            // square root and ranks them the same. With nothing in the box the result is absent.
            String query = "SELECT NOM_CALLE, D.COD_NOMBRE, NUM_PUERTA, X, Y, ((? - X) * (? - X) + (? - Y) * (? - Y)) AS DISTANCE_POW_2 FROM DIRECCIONES D, DIRECCIONES_NOM DN  WHERE D.COD_NOMBRE = DN.COD_NOMBRE  AND x > " + (x - 100) + " AND x < " + (x + 100) + " AND y > " + (y - 100) + " AND y < " + (y + 100) + " ORDER BY DISTANCE_POW_2 ASC LIMIT 1 ";
            if (Log.isLoggable("STMDatabase", 3)) {
                Log.d("STMDatabase", query);
            }
            SQLiteDatabase database = stmDatabaseHelper.getDatabase();
            // The four arguments fill the placeholders of the distance expression in the order x,
            // x, y, y. The box bounds are written into the query text itself.
            Cursor cursor = database.rawQuery(query, new String[]{String.valueOf(x), String.valueOf(x), String.valueOf(y), String.valueOf(y)});
            // LIMIT 1 leaves at most one row, and only columns 0 to 2 are read. X, Y and the
            // distance are selected but not used.
            if (cursor.getCount() > 0) {
                cursor.moveToFirst();
                String string = cursor.getString(0);
                int streetCode = cursor.getInt(1);
                int doorNumber = cursor.getInt(2);
                cursor.close();
                Street street = new Street(string, streetCode);
                address = new Address(street, doorNumber);
            } else {
                cursor.close();
                address = null;
            }
        } catch (Exception e) {
            // Any exception in the lookup, including while opening the database, gives an absent
            // result rather than propagating.
            address = null;
        }
        // Reached after both the success and the failure paths, because exceptions inside the try
        // are caught.
        stmDatabaseHelper.close();
        if (address == null) {
            return Optional.absent();
        }
        return Optional.of(address);
    }
}
