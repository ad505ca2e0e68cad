/*
 * Returns one list chosen by kind, from a background thread through call: favourite places come
 * from FavoriteStore, the others are read row by row from StmDatabaseHelper's SQLite database. The
 * helper is closed in finally, even when a query throws; an empty table gives an empty list.
 */
package unnamed;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.lorlanix.stm.common.models.Place;
import com.lorlanix.stm.common.models.Street;
import com.lorlanix.stm.map.search.SearchActivity;

import java.util.ArrayList;
import java.util.concurrent.Callable;

/**
 * The search screen's lists, loaded off the main thread: 0 the favourite places, 1 the places of
 * interest (the service points of table LOCALES), 2 the streets of table DIRECCIONES_NOM.
 */
public final class LoadSupplier implements Callable<ArrayList> {
    public final SearchActivity activity;
    public final int kind;

    public LoadSupplier(SearchActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final ArrayList call() {
        // Kind 0 returns before any helper is created, so favourites open no database.
        if (kind == 0) {
            return new FavoriteStore(activity, 1).retrieveList();
        }
        ArrayList result = new ArrayList();
        StmDatabaseHelper helper = new StmDatabaseHelper(activity);
        try {
            SQLiteDatabase database = helper.getDatabase();
            // Any kind other than 0 or 1 reads the streets.
            if (kind == 1) {
                Cursor cursor = database.rawQuery("SELECT NOMBRE, DIRECCION, LAT, LONG FROM LOCALES ORDER BY NOMBRE", null);
                while (cursor.moveToNext()) {
                    result.add(new Place(cursor.getString(0), cursor.getString(1), cursor.getDouble(2), cursor.getDouble(3)));
                }
                cursor.close();
            } else {
                Cursor cursor = database.rawQuery("SELECT COD_NOMBRE, NOM_CALLE FROM DIRECCIONES_NOM ORDER BY NOM_CALLE", null);
                while (cursor.moveToNext()) {
                    // Street gets the name (column 1) first and the code (column 0) second, the
                    // reverse of the SELECT order.
                    result.add(new Street(cursor.getString(1), cursor.getInt(0)));
                }
                cursor.close();
            }
        } finally {
            helper.close();
        }
        return result;
    }
}
