/*
 * Runs one of five database lookups, chosen by kind, with owner and argument cast to the types
 * that branch expects. Kinds 0 and 1 return stops or Local rows inside a LatLngBounds. Kind 2
 * returns the stops between the two passages of a SelectionItem, and kind 3 returns a street's
 * door-number addresses plus its crossing streets. Any other kind returns the coordinates of an
 * Address. Each branch opens its own StmDatabaseHelper and closes it before returning; the raw-SQL
 * branches swallow exceptions, so a failed query yields an empty or partial list, or null, instead
 * of an error.
 */
package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;
import android.util.SparseArray;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.lorlanix.stm.common.models.Address;
import com.lorlanix.stm.common.models.Local;
import com.lorlanix.stm.common.models.Street;
import com.lorlanix.stm.map.search.SearchActivity;
import com.lorlanix.stm.stops.AddStopMapActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Locale;
import java.util.concurrent.Callable;

import kotlin.jvm.internal.Intrinsics;

public final class StmQueryCallable implements Callable {

    /**
     * Selects the branch of call(): 0 to 3 as listed there, any other value the
     * address-coordinates lookup.
     */
    public final int kind;
    /**
     * Object that created the task; cast to an activity, a fragment or a SelectionItem depending
     * on kind.
     */
    public final Object owner;
    /**
     * Input of the lookup; a kind that does not match the runtime types of owner and argument ends
     * in a ClassCastException, and a null fails the Kotlin null checks every branch makes.
     */
    public final Object argument;

    public StmQueryCallable(Object owner, int i, Object obj) {
        this.kind = i;
        this.owner = owner;
        this.argument = obj;
    }

    @Override
    public final Object call() {
        // Stays null unless the default branch reads a row, so null is that branch's answer for no
        // match or failure.
        double[] coordinates = null;
        Object owner = this.owner;
        Object argument = this.argument;
        switch (this.kind) {
            case 0:
                // Stops inside the given map bounds.
                String[] permissions = AddStopMapActivity.locationPermissions;
                AddStopMapActivity addStopMapActivity = (AddStopMapActivity) owner;
                Intrinsics.checkNotNullParameter(addStopMapActivity, "this$0");
                Intrinsics.checkNotNullParameter((LatLngBounds) argument, "$bounds");
                // getStopsInBounds receives north, east, south and west in that order, and the
                // helper is closed right after.
                StmDatabaseHelper stopsHelper = new StmDatabaseHelper(addStopMapActivity);
                LatLng northeast = ((LatLngBounds) argument).northeast;
                double northLatitude = northeast.latitude;
                double eastLongitude = northeast.longitude;
                LatLng southwest = ((LatLngBounds) argument).southwest;
                double southLatitude = southwest.latitude;
                ArrayList stops = stopsHelper.getStopsInBounds(northLatitude, eastLongitude, southLatitude, southwest.longitude);
                stopsHelper.close();
                return stops;
            case 1:
                // Locals inside the given map bounds.
                GoogleMapsFragment googleMapsFragment = (GoogleMapsFragment) owner;
                LatLngBounds bounds = (LatLngBounds) argument;
                Intrinsics.checkNotNullParameter(googleMapsFragment, "this$0");
                Intrinsics.checkNotNullParameter(bounds, "$bounds");
                // requireContext throws if the fragment is not attached, before any helper is
                // opened.
                Context fragmentContext = googleMapsFragment.requireContext();
                StmDatabaseHelper localsHelper = new StmDatabaseHelper(fragmentContext);
                LatLng boundsNortheast = bounds.northeast;
                double maxLatitude = boundsNortheast.latitude;
                double maxLongitude = boundsNortheast.longitude;
                LatLng boundsSouthwest = bounds.southwest;
                double minLatitude = boundsSouthwest.latitude;
                double minLongitude = boundsSouthwest.longitude;
                ArrayList locals = new ArrayList();
                try {
                    // Without the database file the query is skipped and an empty list is
                    // returned.
                    if (localsHelper.hasDatabaseFile()) {
                        Locale locale = Locale.US;
                        Object maxLatitudeValue = Double.valueOf(maxLatitude);
                        Object minLatitudeValue = Double.valueOf(minLatitude);
                        Object maxLongitudeValue = Double.valueOf(maxLongitude);
                        Object minLongitudeValue = Double.valueOf(minLongitude);
                        // Locale.US keeps '.' as the decimal separator and %f writes six decimals,
                        // so a north edge of -34.8 becomes lat < -34.800000; the comparisons are
                        // strict, so a point exactly on an edge is left out.
                        String query = String.format(locale, "select * from LOCALES where lat < %f and lat > %f and long < %f and long > %f", Arrays.copyOf(new Object[]{maxLatitudeValue, minLatitudeValue, maxLongitudeValue, minLongitudeValue}, 4));
                        StringBuilder sb = new StringBuilder();
                        sb.append("getLocals ");
                        sb.append(query);
                        String message = sb.toString();
                        Intrinsics.checkNotNullParameter(message, "message");
                        // The query is logged only when the STMDatabase tag is enabled at debug
                        // level (3).
                        if (Log.isLoggable("STMDatabase", 3)) {
                            Log.d("STMDatabase", message);
                        }
                        SQLiteDatabase database = localsHelper.getDatabase();
                        Intrinsics.checkNotNull(database);
                        Cursor cursor = database.rawQuery(query, null);
                        // The count check guards moveToFirst, so the do-while never reads a row
                        // from an empty cursor.
                        if (cursor.getCount() > 0) {
                            cursor.moveToFirst();
                            do {
                                String name = cursor.getString(cursor.getColumnIndex("NOMBRE"));
                                String localAddress = cursor.getString(cursor.getColumnIndex("DIRECCION"));
                                String phones = cursor.getString(cursor.getColumnIndex("TELEFONOS"));
                                String hours = cursor.getString(cursor.getColumnIndex("HORARIOS"));
                                int serviceType = cursor.getInt(cursor.getColumnIndex("TIPO_SERVICIO"));
                                String serviceDescription = cursor.getString(cursor.getColumnIndex("DESCRIPCION_SERVICIO"));
                                String webTitle = cursor.getString(cursor.getColumnIndex("TITULO_WEB"));
                                double latitude = cursor.getDouble(cursor.getColumnIndex("LAT"));
                                double longitude = cursor.getDouble(cursor.getColumnIndex("LONG"));
                                // Each text column must be non-null; a null throws, the catch
                                // below swallows it, and the locals read so far are returned.
                                Intrinsics.checkNotNull(name);
                                Intrinsics.checkNotNull(localAddress);
                                Intrinsics.checkNotNull(phones);
                                Intrinsics.checkNotNull(hours);
                                Intrinsics.checkNotNull(serviceDescription);
                                Intrinsics.checkNotNull(webTitle);
                                locals.add(new Local(name, localAddress, phones, hours, serviceType, serviceDescription, webTitle, latitude, longitude));
                            } while (cursor.moveToNext());
                        }
                        cursor.close();
                    }
                } catch (Exception ignored) {
                }
                // Reached after success and after a swallowed exception alike, so the helper is
                // closed in both cases.
                localsHelper.close();
                return locals;
            case 2:
                // Stops between two entries; the range may continue into a second variant.
                SelectionItem downRetryCallable = (SelectionItem) owner;
                Intrinsics.checkNotNullParameter(downRetryCallable, "$dr");
                GoogleMapsFragment mapsFragment = (GoogleMapsFragment) argument;
                Intrinsics.checkNotNullParameter(mapsFragment, "this$0");
                BusPassage endEntry = downRetryCallable.to;
                BusPassage startEntry = downRetryCallable.from;
                // A range across variants is read in two parts: start-variant positions from the
                // start position up to Integer.MAX_VALUE, then end-variant positions from
                // Integer.MIN_VALUE up to the end position.
                if (downRetryCallable.crossesVariants) {
                    int startVariant = startEntry.variantId;
                    int startPosition = startEntry.position;
                    Context startContext = mapsFragment.requireContext();
                    StmDatabaseHelper startHelper = new StmDatabaseHelper(startContext);
                    LinkedList startStops = startHelper.getStopsByVariantRange(startVariant, startPosition, Integer.MAX_VALUE);
                    startHelper.close();
                    // Start-variant stops come first in the result and end-variant stops are
                    // appended after them.
                    ArrayList rangeStops = new ArrayList(startStops);
                    int endVariant = endEntry.variantId;
                    int endPosition = endEntry.position;
                    Context endContext = mapsFragment.requireContext();
                    StmDatabaseHelper endHelper = new StmDatabaseHelper(endContext);
                    LinkedList endStops = endHelper.getStopsByVariantRange(endVariant, Integer.MIN_VALUE, endPosition);
                    endHelper.close();
                    rangeStops.addAll(endStops);
                    return rangeStops;
                }
                // Within one variant the range runs from the start position to the end passage's
                // position; the end passage's variantId is not read.
                int variantId = startEntry.variantId;
                int lastPosition = endEntry.position;
                Context rangeContext = mapsFragment.requireContext();
                StmDatabaseHelper rangeHelper = new StmDatabaseHelper(rangeContext);
                LinkedList variantStops = rangeHelper.getStopsByVariantRange(variantId, startEntry.position, lastPosition);
                rangeHelper.close();
                // The LinkedList is copied into an ArrayList, the list type every list-returning
                // branch gives back.
                ArrayList stopsInRange = new ArrayList(variantStops);
                return stopsInRange;
            case 3:
                // Door numbers of a street followed by its crossing streets.
                SearchActivity searchActivity = (SearchActivity) owner;
                Intrinsics.checkNotNullParameter(searchActivity, "this$0");
                Intrinsics.checkNotNullParameter((Street) argument, "$street");
                ArrayList results = new ArrayList();
                Context applicationContext = searchActivity.getApplicationContext();
                Intrinsics.checkNotNullExpressionValue(applicationContext, "getApplicationContext(...)");
                StmDatabaseHelper searchHelper = new StmDatabaseHelper(applicationContext);
                ArrayList crossStreets = new ArrayList();
                try {
                    if (searchHelper.hasDatabaseFile()) {
                        // Crossing streets are CRUCES rows whose COD_CALLE1 is this street's code,
                        // joined to DIRECCIONES_NOM for their names.
                        String crossQuery = String.format(Locale.US, "SELECT COD_NOMBRE AS codigo, NOM_CALLE AS nombre\nFROM DIRECCIONES_NOM, CRUCES\nWHERE DIRECCIONES_NOM.COD_NOMBRE == CRUCES.COD_CALLE2 and COD_CALLE1 = %d", Arrays.copyOf(new Object[]{Integer.valueOf(((Street) argument).getCodigo())}, 1));
                        if (Log.isLoggable("STMDatabase", 3)) {
                            Log.d("STMDatabase", crossQuery);
                        }
                        SQLiteDatabase crossDatabase = searchHelper.getDatabase();
                        Intrinsics.checkNotNull(crossDatabase);
                        Cursor crossCursor = crossDatabase.rawQuery(crossQuery, null);
                        if (crossCursor.getCount() > 0) {
                            crossCursor.moveToFirst();
                            do {
                                String streetName = crossCursor.getString(crossCursor.getColumnIndex("nombre"));
                                int streetCode = crossCursor.getInt(crossCursor.getColumnIndex("codigo"));
                                // A null name throws and the catch stops reading, keeping the
                                // cross streets collected so far.
                                Intrinsics.checkNotNull(streetName);
                                crossStreets.add(new Street(streetName, streetCode));
                            } while (crossCursor.moveToNext());
                        }
                        crossCursor.close();
                    }
                } catch (Exception ignored) {
                }
                // The door-number query runs in its own try, so a failure in the cross-street
                // query does not prevent it.
                ArrayList addresses = new ArrayList();
                try {
                    if (searchHelper.hasDatabaseFile()) {
                        String doorQuery = String.format(Locale.US, "SELECT d.NUM_PUERTA\nFROM direcciones d\nWHERE d.COD_NOMBRE = %d", Arrays.copyOf(new Object[]{Integer.valueOf(((Street) argument).getCodigo())}, 1));
                        if (Log.isLoggable("STMDatabase", 3)) {
                            Log.d("STMDatabase", doorQuery);
                        }
                        SQLiteDatabase doorDatabase = searchHelper.getDatabase();
                        Intrinsics.checkNotNull(doorDatabase);
                        Cursor doorCursor = doorDatabase.rawQuery(doorQuery, null);
                        if (doorCursor.getCount() > 0) {
                            doorCursor.moveToFirst();
                            do {
                                int doorNumberValue = doorCursor.getInt(doorCursor.getColumnIndex("NUM_PUERTA"));
                                // Each door number becomes an Address that shares the same Street
                                // argument.
                                addresses.add(new Address((Street) argument, doorNumberValue));
                            } while (doorCursor.moveToNext());
                        }
                        doorCursor.close();
                    }
                } catch (Exception ignored) {
                }
                searchHelper.close();
                // Addresses are added before cross streets, but the sort below sets the final
                // order.
                results.addAll(addresses);
                int size = crossStreets.size();
                // Keyed by street code, so only the first acceptable cross street with a given
                // code is kept.
                SparseArray streetsByCode = new SparseArray(size);
                Iterator streetIterator = crossStreets.iterator();
                while (streetIterator.hasNext()) {
                    Street street = (Street) streetIterator.next();
                    // A repeated code or a name of one character or fewer is logged and dropped;
                    // codes 12, 12, 40 named "Rio", "Rio Negro", "B" keep only the first 12.
                    if (streetsByCode.get(street.getCodigo()) != null || street.getName().length() <= 1) {
                        if (Log.isLoggable("SearchActivity", 3)) {
                            Log.d("SearchActivity", String.format("ignoring: %d %s", Arrays.copyOf(new Object[]{Integer.valueOf(street.getCodigo()), street.getName()}, 2)));
                        }
                    } else {
                        streetsByCode.put(street.getCodigo(), street);
                    }
                }
                // The kept streets are turned into a list by ComponentFactory.toList and appended
                // after the addresses.
                results.addAll(ComponentFactory.toList(streetsByCode));
                Collections.sort(results, new ComparatorById(8));
                return results;
            default:
                // Coordinates of an address.
                SearchActivity addressActivity = (SearchActivity) owner;
                Intrinsics.checkNotNullParameter(addressActivity, "this$0");
                Intrinsics.checkNotNullParameter((Address) argument, "$address");
                StmDatabaseHelper addressHelper = new StmDatabaseHelper(addressActivity);
                Address address = (Address) argument;
                Street addressStreet = address.getStreet();
                int doorNumber = address.getDoorNumber();
                Intrinsics.checkNotNullParameter(addressStreet, "street");
                try {
                    // The door number and street code fill the two %d slots in that order; the
                    // join needs both rows to share the same COD_NOMBRE.
                    Object[] queryArgs = {Integer.valueOf(doorNumber), Integer.valueOf(addressStreet.getCodigo())};
                    String coordinatesQuery = String.format(Locale.US, "select X, Y from direcciones d, direcciones_nom dn where d.NUM_PUERTA = %d and dn.COD_NOMBRE = %d and dn.COD_NOMBRE = d.COD_NOMBRE", Arrays.copyOf(queryArgs, 2));
                    if (Log.isLoggable("STMDatabase", 3)) {
                        Log.d("STMDatabase", coordinatesQuery);
                    }
                    SQLiteDatabase coordinatesDatabase = addressHelper.getDatabase();
                    Intrinsics.checkNotNull(coordinatesDatabase);
                    Cursor coordinatesCursor = coordinatesDatabase.rawQuery(coordinatesQuery, null);
                    // Only the first matching row is used; with none the cursor is closed and null
                    // is returned.
                    if (coordinatesCursor.getCount() > 0) {
                        coordinatesCursor.moveToFirst();
                        ProcessHelper processHelper = new ProcessHelper(13);
                        // X and Y are read as ints and joined into the text passed to fromUtm, so
                        // X 580000 and Y 6140000 give "21 M 580000 6140000".
                        int x = coordinatesCursor.getInt(coordinatesCursor.getColumnIndex("X"));
                        int y = coordinatesCursor.getInt(coordinatesCursor.getColumnIndex("Y"));
                        coordinatesCursor.close();
                        // Stored X/Y are converted from UTM zone 21.
                        coordinates = processHelper.fromUtm("21 M " + x + " " + y);
                    } else {
                        coordinatesCursor.close();
                    }
                } catch (Exception ignored) {
                }
                // The helper is closed whether the lookup found a row, found none or threw.
                addressHelper.close();
                return coordinates;
        }
    }
}
