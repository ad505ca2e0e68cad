/*
 * Persists the app's favourite bus lines, places and stops, and its recent searches, through one
 * class that switches on kind. Every list operation reads with retrieveList, changes the list in
 * memory, then writes with storeList, and each write replaces the kind's whole file. Apart from
 * the context and a lazily created Gson, no state is kept between calls. loadFavorites serves the
 * place and stop reads, updateItem copies editable fields per kind, and loadMarkers joins stored
 * stops with the local stop database to build map pins.
 */
package unnamed;

import android.content.Context;
import android.util.AtomicFile;
import android.util.Log;

import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.gson.Gson;
import com.lorlanix.stm.common.datamanager.local.FavoriteLinesManager$retrieveList$arrayType$1;
import com.lorlanix.stm.common.datamanager.local.FavoritePlacesManager$getFavoritePlaces$arrayType$1;
import com.lorlanix.stm.common.datamanager.local.FavoriteStopsManager$retrieveList$arrayType$1;
import com.lorlanix.stm.common.datamanager.local.RecentsManager$retrieveList$arrayType$1;
import com.lorlanix.stm.common.models.FavoriteBusLine;
import com.lorlanix.stm.common.models.FavoriteBusStop;
import com.lorlanix.stm.common.models.FavoritePlace;
import com.lorlanix.stm.common.models.Stop;
import com.lorlanix.stm.map.models.Recent;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.StreamCorruptedException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;

/**
 * Keeps one list per kind (0 lines, 1 places, 2 stops, 3 recents). Each change reads the stored
 * list, changes it and stores it again, so stores of the same kind in several screens agree.
 *
 * Persists one list per kind as a JSON string written with ObjectOutputStream.writeUTF into a
 * private app file. Reads fall back to an empty list when the file is missing or unreadable.
 */
public final class FavoriteStore {

    // 0: bus lines, 1: places, 2: stops, 3: recents
    public final int kind;
    /**
     * Used only to open and locate the app's private files and to open the stop database.
     */
    public final Context context;
    /**
     * Gson is built on the first getValue and then reused by every read and write of this store.
     */
    public final Lazy gsonHolder;

    /**
     * Only kind 1 rejects a null context up front. Every kind gets its own lazy Gson, so the
     * branches differ only in that check.
     */
    public FavoriteStore(Context context, int kind) {
        super();
        this.kind = kind;
        switch (kind) {
            case 1 -> {
                Intrinsics.checkNotNullParameter(context, "context");
                this.context = context;
                gsonHolder = LazyKt.lazy(Gson::new);
            }
            case 2 -> {
                this.context = context;
                gsonHolder = LazyKt.lazy(Gson::new);
            }
            default -> {
                this.context = context;
                gsonHolder = LazyKt.lazy(Gson::new);
            }
        }
    }

    /**
     * Kind 0 reads FavoriteLines, and kinds 1 and 2 defer to loadFavorites. Any other kind, not
     * only 3, reads Recents. The file holds one writeUTF string, which Gson turns into a list of
     * the kind's type.
     */
    public final ArrayList retrieveList() {
        ArrayList favorites;
        int kind = this.kind;
        Type type;
        switch (kind) {
            case 0:
                try {
                    String json;
                    try (FileInputStream fin2 = context.openFileInput("FavoriteLines");
                         ObjectInputStream in = new ObjectInputStream(fin2)) {
                        json = in.readUTF();
                    }
                    type = new FavoriteLinesManager$retrieveList$arrayType$1().getType();
                    Object value = gsonHolder.getValue();
                    Intrinsics.checkNotNullExpressionValue(value, "getValue(...)");
                    favorites = (ArrayList)((Gson)value).fromJson(json, type);
                    // A JSON null gives a null list and ends in a new empty list. So do a missing
                    // file, a bad stream header and any other IOException. Any other throwable,
                    // such as a Gson parse error, is rethrown.
                    if (favorites != null) {
                        return favorites;
                    }
                }
                catch (FileNotFoundException fileNotFoundException) {
                }
                catch (StreamCorruptedException e) {
                }
                catch (IOException e) {
                }
                catch (Throwable fav) {
                    ArrayList favorites2 = new ArrayList();
                    throw fav;
                }
                favorites = new ArrayList();
                return favorites;
            case 1:
                return loadFavorites();
            case 2:
                return loadFavorites();
            default:
        }
        try {
            String json;
            try (FileInputStream fin = context.openFileInput("Recents");
                 ObjectInputStream in = new ObjectInputStream(fin)) {
                json = in.readUTF();
            }
            type = new RecentsManager$retrieveList$arrayType$1().getType();
            Object value = gsonHolder.getValue();
            Intrinsics.checkNotNullExpressionValue(value, "getValue(...)");
            favorites = (ArrayList)((Gson)value).fromJson(json, type);
            if (favorites != null) {
                return favorites;
            }
        }
        catch (FileNotFoundException fileNotFoundException) {
        }
        catch (StreamCorruptedException e) {
        }
        catch (IOException e) {
        }
        catch (Throwable recentsList) {
            ArrayList recentsList2 = new ArrayList();
            throw recentsList;
        }
        favorites = new ArrayList();
        return favorites;
    }

    /**
     * Replaces the kind's whole file with the list as JSON. Only kind 0 logs: a debug line when
     * its tag allows level 3, and an error when the write fails. Kinds 1, 2 and recents drop write
     * errors silently.
     */
    public final void storeList(List favorites) {
        Object gson;
        String serialized;
        int kind = this.kind;
        switch (kind) {
            case 0:
                Intrinsics.checkNotNullParameter(favorites, "favorites");
                if (Log.isLoggable("FavoriteLinesManager", 3)) {
                    Log.d("FavoriteLinesManager", "storeList called");
                }
                Object gson2 = gsonHolder.getValue();
                Intrinsics.checkNotNullExpressionValue(gson2, "getValue(...)");
                String json = ((Gson)gson2).toJson(favorites);
                try {
                    writeAtomically("FavoriteLines", json);
                }
                catch (IOException e) {
                    Log.e("FavoriteLinesManager", "storeList failed", e);
                }
                return;
            case 1:
                gson = gsonHolder.getValue();
                Intrinsics.checkNotNullExpressionValue(gson, "getValue(...)");
                serialized = ((Gson)gson).toJson(favorites);
                try {
                    writeAtomically("FavoritePlaces", serialized);
                }
                catch (IOException iOException) {
                }
                return;
            case 2:
                gson = gsonHolder.getValue();
                Intrinsics.checkNotNullExpressionValue(gson, "getValue(...)");
                serialized = ((Gson)gson).toJson(favorites);
                try {
                    writeAtomically("FavoriteStops", serialized);
                }
                catch (IOException iOException) {
                }
                return;
            default:
        }
        if (Log.isLoggable("FavoriteRecentsManager", 3)) {
            Log.d("FavoriteRecentsManager", "storeList called");
        }
        Object gson3 = gsonHolder.getValue();
        Intrinsics.checkNotNullExpressionValue(gson3, "getValue(...)");
        String json = ((Gson)gson3).toJson(favorites);
        try {
            writeAtomically("Recents", json);
        }
        catch (IOException e) {
        }
    }

    /**
     * Replaces the whole file with the string, written with writeUTF. The previous file stays in
     * place until the new one is complete, and a failed write keeps it.
     */
    private void writeAtomically(String fileName, String json) throws IOException {
        AtomicFile file = new AtomicFile(this.context.getFileStreamPath(fileName));
        FileOutputStream stream = file.startWrite();
        try {
            // ObjectOutputStream writes a stream header first, which the ObjectInputStream used
            // for reading expects. writeUTF throws an IOException when the modified UTF-8 form
            // exceeds 65535 bytes, and that path ends in failWrite.
            ObjectOutputStream out = new ObjectOutputStream(stream);
            out.writeUTF(json);
            // Flushing pushes the buffered bytes into the file stream before finishWrite commits
            // it, so the committed file is complete.
            out.flush();
            file.finishWrite(stream);
        } catch (IOException e) {
            file.failWrite(stream);
            throw e;
        }
    }

    /**
     * Copies only the editable fields from favorite into toUpdate, which is the instance already
     * in the list, so storeList saves them. Both objects must be of the kind's class or the cast
     * fails. Stops copy their description, custom description and state, and recents copy their
     * last time and place.
     */
    public final void updateItem(Object toUpdate, Object favorite) {
        int kind = this.kind;
        switch (kind) {
            case 0:
                Intrinsics.checkNotNullParameter(toUpdate, "toUpdate");
                Intrinsics.checkNotNullParameter(favorite, "favorite");
                ((FavoriteBusLine)toUpdate).setDescription(((FavoriteBusLine)favorite).getDescription());
                return;
            case 1:
                Intrinsics.checkNotNullParameter(toUpdate, "toUpdate");
                Intrinsics.checkNotNullParameter(favorite, "favorite");
                ((FavoritePlace)toUpdate).setDescription(((FavoritePlace)favorite).getDescription());
                return;
            case 2:
                Intrinsics.checkNotNullParameter(toUpdate, "toUpdate");
                Intrinsics.checkNotNullParameter(favorite, "favorite");
                ((FavoriteBusStop)toUpdate).setBusStopDescription(((FavoriteBusStop)favorite).getBusStopDescription());
                ((FavoriteBusStop)toUpdate).setBusStopCustomDescription(((FavoriteBusStop)favorite).getBusStopCustomDescription());
                ((FavoriteBusStop)toUpdate).setBusStopState(((FavoriteBusStop)favorite).getBusStopState());
                return;
            default:
                Intrinsics.checkNotNullParameter(toUpdate, "toUpdate");
                Intrinsics.checkNotNullParameter(favorite, "favorite");
                ((Recent)toUpdate).setLastTime(((Recent)favorite).getLastTime());
                ((Recent)toUpdate).setPlace(((Recent)favorite).getPlace());
                return;
        }
    }

    /**
     * Kind 1 reads FavoritePlaces and any other kind reads FavoriteStops. Both use the same
     * fallbacks as retrieveList: an empty list for a null result or a read error, and a rethrow
     * for anything else.
     */
    public ArrayList loadFavorites() {
        ArrayList favorites;
        int kind = this.kind;
        switch (kind) {
            case 1:
                try {
                    String json;
                    try (FileInputStream fin2 = this.context.openFileInput("FavoritePlaces");
                         ObjectInputStream in = new ObjectInputStream(fin2)) {
                        json = in.readUTF();
                    }
                    Intrinsics.checkNotNull(json);
                    Type type = new FavoritePlacesManager$getFavoritePlaces$arrayType$1().getType();
                    Object value = gsonHolder.getValue();
                    Intrinsics.checkNotNullExpressionValue(value, "getValue(...)");
                    favorites = (ArrayList)((Gson)value).fromJson(json, type);
                    if (favorites != null) {
                        return favorites;
                    }
                }
                catch (FileNotFoundException fileNotFoundException) {
                }
                catch (StreamCorruptedException streamCorruptedException) {
                }
                catch (IOException iOException) {
                }
                catch (Throwable favoritePlacesList) {
                    ArrayList favoritePlacesList2 = new ArrayList();
                    throw favoritePlacesList;
                }
                favorites = new ArrayList();
                return favorites;
        }
        try {
            String json;
            try (FileInputStream fin = this.context.openFileInput("FavoriteStops");
                 ObjectInputStream in = new ObjectInputStream(fin)) {
                json = in.readUTF();
            }
            Type type = new FavoriteStopsManager$retrieveList$arrayType$1().getType();
            Object value = gsonHolder.getValue();
            Intrinsics.checkNotNullExpressionValue(value, "getValue(...)");
            favorites = (ArrayList)((Gson)value).fromJson(json, type);
            if (favorites != null) {
                return favorites;
            }
        }
        catch (FileNotFoundException fileNotFoundException) {
        }
        catch (StreamCorruptedException streamCorruptedException) {
        }
        catch (IOException iOException) {
        }
        catch (Throwable favoritesList) {
            ArrayList favoritesList2 = new ArrayList();
            throw favoritesList;
        }
        favorites = new ArrayList();
        return favorites;
    }

    /** Kind 3, the recents. */
    public FavoriteStore(Context context) {
        super();
        this.kind = 3;
        this.context = context;
        this.gsonHolder = LazyKt.lazy(Gson::new);
    }

    public final ArrayList getItems() {
        return retrieveList();
    }

    /**
     * index must be between 0 and the list size, otherwise ArrayList.add throws before anything is
     * written.
     */
    public final void insert(int index, Object item) {
        ArrayList items = retrieveList();
        items.add(index, item);
        storeList(items);
    }

    /**
     * Removes the first element equal to item. The file is rewritten even when no element matches.
     */
    public final void remove(Object item) {
        ArrayList items = retrieveList();
        items.remove(item);
        storeList(items);
    }

    /** Updates the stored item equal to the given one with its values. */
    public final void save(Object item) {
        // Only the first equal item is updated, and nothing is written when no item matches.
        ArrayList items = retrieveList();
        int index = items.indexOf(item);
        if (index > -1) {
            updateItem(items.get(index), item);
            storeList(items);
        }
    }

    /**
     * getAll and favoritePlaces return exactly what getItems returns.
     */
    public final ArrayList getAll() {
        return getItems();
    }

    /**
     * The element type is not checked here. The list is whatever the store's kind holds, so
     * callers need a store of the matching kind.
     */
    public final ArrayList<FavoriteBusStop> getStops() {
        return getItems();
    }

    public final ArrayList<FavoritePlace> getPlaces() {
        return getItems();
    }

    public final ArrayList<FavoritePlace> favoritePlaces() {
        return getItems();
    }

    /**
     * addStop, insertStop and addPlace all delegate to insert and differ only in name.
     */
    public final void addStop(int index, Object stop) {
        insert(index, stop);
    }

    public final void insertStop(int index, Object stop) {
        insert(index, stop);
    }

    public final void addPlace(int index, Object place) {
        insert(index, place);
    }

    public final void removeStop(Object stop) {
        remove(stop);
    }

    public final void removeRecent(Object recent) {
        remove(recent);
    }

    /** The map's pins: one marker per favourite stop, where the local database places it. */
    public final List<StopMarker> loadMarkers(BitmapDescriptor pin) {
        // A favourite whose stop id is missing from the database gets no marker. Each marker sits
        // at the stop's latitude and longitude and is titled with the favourite's toString. The
        // database helper is closed after the loop.
        ArrayList<StopMarker> markers = new ArrayList<>();
        StmDatabaseHelper database = new StmDatabaseHelper(context);
        for (FavoriteBusStop favorite : getStops()) {
            Stop stop = database.getStopById(favorite.getBusStopId());
            if (stop != null) {
                MarkerOptions options = new MarkerOptions().position(new LatLng(stop.getLat(), stop.getLng())).icon(pin).title(favorite.toString());
                markers.add(new StopMarker(options, stop));
            }
        }
        database.close();
        return markers;
    }
}
