/*
 * Gives read access to a prebuilt SQLite file, stm.sqlite3, in the app's external files directory.
 * The constructor finds that directory and hasDatabaseFile checks that the file exists.
 * getDatabase opens it lazily by path and caches the handle, which close releases. Queries build
 * stops from paradas by variant and ordinal, and from BUS_STOP by id or bounding box, and they map
 * variants through VARIANTES_NO_MAXIMALES. Every query except getStopById catches all exceptions
 * and returns an empty list or null.
 */
package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Environment;
import android.util.Log;

import com.lorlanix.stm.common.models.Stop;
import com.lorlanix.stm.common.models.Variante;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Hashtable;
import java.util.LinkedList;
import java.util.Locale;

import kotlin.jvm.internal.Intrinsics;

public final class StmDatabaseHelper extends SQLiteOpenHelper {
    /**
     * Held weakly so the context is not kept alive; once it is cleared, hasDatabaseFile reports
     * false.
     */
    public final WeakReference contextRef;
    /**
     * Directory with a trailing separator, or empty when external storage was not mounted or had
     * no files directory.
     */
    public String databasePath;
    public SQLiteDatabase database;

    public StmDatabaseHelper(Context context) {
        super(context, "stm.sqlite3", (SQLiteDatabase.CursorFactory) null, 1);
        Intrinsics.checkNotNullParameter(context, "context");
        this.contextRef = new WeakReference(context);
        this.databasePath = "";
        String storageState = Environment.getExternalStorageState();
        if ("mounted".equals(storageState)) {
            File filesDir = context.getExternalFilesDir((String) null);
            if (filesDir != null) {
                String dirPath = filesDir + File.separator;
                // getPath drops the trailing separator, and it is added back once. For example, a
                // directory /x/files yields /x/files/.
                this.databasePath = new File(dirPath).getPath() + File.separator;
            }
        }

    }


    public final LinkedList getStopsByVariantRange(int variantCode, int fromOrdinal, int toOrdinal) {
        LinkedList passages = new LinkedList();

        try {
            // A non-maximal variant is swapped for its mapped variant, and the range narrows to
            // the overlap. For example, variant 5 over 1..40, mapped with getCOD_VAR() 9,
            // getORDINAL_OR() 10 and getORDINAL_DE() 25, reads variant 9 over 10..25. Bounds that
            // cross match no rows.
            Variante variante = this.getNonMaximalVariant(variantCode);
            if (variante != null) {
                variantCode = variante.getCOD_VAR();
                fromOrdinal = Math.max(fromOrdinal, variante.getORDINAL_OR());
                toOrdinal = Math.min(toOrdinal, variante.getORDINAL_DE());
            }

            SQLiteDatabase db = this.getDatabase();
            // A missing file makes getDatabase return null, and this check throws into the catch
            // below, giving an empty list.
            Intrinsics.checkNotNull(db);
            Cursor cursor = db.rawQuery("select COD_UBIC_P, DESC_LINEA, COD_VARIAN, ORDINAL, X, Y from paradas where cod_varian = " + variantCode + " and ordinal >= " + fromOrdinal + " and ordinal <= " + toOrdinal + " order by ordinal asc", (String[]) null);
            try {
                if (cursor.getCount() > 0) {
                    cursor.moveToFirst();

                    do {
                        int stopCode = cursor.getInt(0);
                        String lineName = cursor.getString(1);
                        int rowVariant = cursor.getInt(2);
                        int ordinal = cursor.getInt(3);
                        long x = cursor.getLong(4);
                        long y = cursor.getLong(5);
                        // A null line name throws here, and the catch keeps the passages already
                        // added, so the result can be partial.
                        Intrinsics.checkNotNull(lineName);
                        BusPassage passage = new BusPassage(stopCode, lineName, (String) null, rowVariant, ordinal, x, y);
                        passages.add(passage);
                    } while (cursor.moveToNext());
                }
            } finally {
                cursor.close();
            }
        } catch (Exception e) {
        }

        return passages;
    }

    /**
     * False when the context is gone, storage is not mounted or the file is absent. getDatabase
     * needs this check because its open does not create the file.
     */
    public final boolean hasDatabaseFile() {
        boolean exists = false;
        Context context = (Context) this.contextRef.get();
        if (context != null) {
            String storageState = Environment.getExternalStorageState();
            if ("mounted".equals(storageState)) {
                File file = new File(this.databasePath + "stm.sqlite3");
                exists = file.exists();
            }
        }

        return exists;
    }

    /**
     * Each value of the table, cast to BusPassage, adds an OR clause on its variant that compares
     * ordinal with its own ordinal using the given operator text. Keys are ignored, and results
     * come back in no set order.
     */
    public final LinkedList getStopsForVariants(Hashtable hashtable, String comparison) {
        LinkedList passages = new LinkedList();

        try {
            StringBuilder query = new StringBuilder();
            // (1=2) starts the condition as false so each clause can be joined with or. An empty
            // table matches no rows.
            query.append("SELECT p.COD_UBIC_P, p.DESC_LINEA, p.COD_VARIAN, p.ORDINAL, p.X, p.Y FROM paradas p where (1=2)");

            for (BusPassage passage : (Collection<BusPassage>) hashtable.values()) {
                query.append("or (p.COD_VARIAN = ");
                query.append(passage.variantCode);
                query.append(" and p.ORDINAL ");
                // The operator is inserted verbatim. For example, > with variant 7 and ordinal 12
                // adds or (p.COD_VARIAN = 7 and p.ORDINAL >12).
                query.append(comparison);
                query.append(passage.ordinal);
                query.append(")");
            }

            SQLiteDatabase db = this.getDatabase();
            Intrinsics.checkNotNull(db);
            Cursor cursor = db.rawQuery(query.toString(), (String[]) null);
            try {
                if (cursor.getCount() > 0) {
                    cursor.moveToFirst();

                    do {
                        int stopCode = cursor.getInt(0);
                        String lineName = cursor.getString(1);
                        int variantCode = cursor.getInt(2);
                        int ordinal = cursor.getInt(3);
                        long x = cursor.getLong(4);
                        long y = cursor.getLong(5);
                        Intrinsics.checkNotNull(lineName);
                        BusPassage passage = new BusPassage(stopCode, lineName, (String) null, variantCode, ordinal, x, y);
                        passages.add(passage);
                    } while (cursor.moveToNext());
                }
            } finally {
                cursor.close();
            }
        } catch (Exception e) {
        }

        return passages;
    }

    @Override
    public final void close() {
        // The helper's own handle closes first. The separately opened one is then closed and
        // cleared so the next getDatabase reopens it.
        super.close();
        if (this.database != null) {
            SQLiteDatabase openDatabase = this.database;
            Intrinsics.checkNotNull(openDatabase);
            openDatabase.close();
            this.database = (SQLiteDatabase) null;
        }

    }

    /**
     * Opens the file once and returns the cached handle, or null when the file is absent.
     */
    public final SQLiteDatabase getDatabase() {
        if (this.database == null && this.hasDatabaseFile()) {
            // Flag 16 is SQLiteDatabase.NO_LOCALIZED_COLLATORS: it opens read-write and without
            // CREATE_IF_NECESSARY, so the file must already exist.
            this.database = SQLiteDatabase.openDatabase(this.databasePath + "stm.sqlite3", (SQLiteDatabase.CursorFactory) null, 16);
        }

        return this.database;
    }

    public final Stop getStopById(int id) {
        Stop stop = null;
        if (this.hasDatabaseFile()) {
            if (Log.isLoggable("STMDatabase", 3)) {
                Log.d("STMDatabase", "getStop select * from BUS_STOP where ID = ? limit 1 ");
            }

            SQLiteDatabase db = this.getDatabase();
            Intrinsics.checkNotNull(db);
            // The id is bound as a parameter. Only the first row is read, and no row leaves the
            // result null. Errors here propagate to the caller.
            Cursor cursor = db.rawQuery("select * from BUS_STOP where ID = ? limit 1 ", new String[]{String.valueOf(id)});
            if (cursor.getCount() > 0) {
                cursor.moveToFirst();
                int stopId = cursor.getInt(cursor.getColumnIndex("ID"));
                double latitude = cursor.getDouble(cursor.getColumnIndex("LAT"));
                double longitude = cursor.getDouble(cursor.getColumnIndex("LONG"));
                stop = new Stop(stopId, latitude, longitude);
            }

            cursor.close();
        }

        return stop;
    }

    /**
     * Keeps only stops strictly inside the box, so stops exactly on an edge are left out.
     */
    public final ArrayList getStopsInBounds(double maxLat, double maxLng, double minLat, double minLng) {
        ArrayList stops = new ArrayList();

        try {
            if (this.hasDatabaseFile()) {
                // Ordered to match the placeholders rather than the parameters: maxLat, minLat,
                // maxLng, minLng.
                Object[] bounds = new Object[4];
                bounds[0] = maxLat;
                bounds[1] = minLat;
                bounds[2] = maxLng;
                bounds[3] = minLng;
                // Locale.US keeps a dot as the decimal separator, and %f rounds to six places. For
                // example, -34.9 prints as -34.900000.
                String query = String.format(Locale.US, "select * from BUS_STOP where lat < %f and lat > %f and long < %f and long > %f", Arrays.copyOf(bounds, bounds.length));

                String message = "getStops " + query;
                Intrinsics.checkNotNullParameter(message, "message");
                if (Log.isLoggable("STMDatabase", 3)) {
                    Log.d("STMDatabase", message);
                }

                SQLiteDatabase db = this.getDatabase();
                Intrinsics.checkNotNull(db);
                Cursor cursor = db.rawQuery(query, (String[]) null);
                if (cursor.getCount() > 0) {
                    cursor.moveToFirst();

                    do {
                        int stopId = cursor.getInt(cursor.getColumnIndex("ID"));
                        double latitude = cursor.getDouble(cursor.getColumnIndex("LAT"));
                        double longitude = cursor.getDouble(cursor.getColumnIndex("LONG"));
                        Stop stop = new Stop(stopId, latitude, longitude);
                        stops.add(stop);
                    } while (cursor.moveToNext());
                }

                cursor.close();
            }
        } catch (Exception e) {
        }

        return stops;
    }

    /**
     * Builds a Variante from COD_VAR_01, ORDINAL_OR and ORDINAL_DE only when exactly one row
     * matches. Zero or several rows, or any error such as a missing database, give null.
     */
    public final Variante getNonMaximalVariant(int variantCode) {
        Variante variante = null;

        try {
            SQLiteDatabase db = this.getDatabase();
            Intrinsics.checkNotNull(db);
            Cursor cursor = db.rawQuery("SELECT COD_VAR_01, ORDINAL_OR, ORDINAL_DE FROM VARIANTES_NO_MAXIMALES WHERE COD_VARIAN = ?", new String[]{String.valueOf(variantCode)});
            int count = cursor.getCount();
            if (count != 0) {
                if (count == 1) {
                    cursor.moveToFirst();
                    int maximalCode = cursor.getInt(cursor.getColumnIndex("COD_VAR_01"));
                    int ordinalFrom = cursor.getInt(cursor.getColumnIndex("ORDINAL_OR"));
                    int ordinalTo = cursor.getInt(cursor.getColumnIndex("ORDINAL_DE"));
                    variante = new Variante(maximalCode, (String) null, ordinalFrom, ordinalTo);
                }
            }

            cursor.close();
        } catch (Exception e) {
        }

        return variante;
    }

    /**
     * Empty, like onUpgrade: the helper creates and migrates no tables, and the data comes only
     * from the existing file.
     */
    @Override
    public final void onCreate(SQLiteDatabase db) {
        Intrinsics.checkNotNullParameter(db, "arg0");
    }

    @Override
    public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        Intrinsics.checkNotNullParameter(db, "arg0");
    }
}
