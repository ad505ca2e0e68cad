/*
 * Checks that FavoriteStore instances share their data through storage. Two stores built with 2
 * each edit the same list, and a store created afterwards sees every change. Stores built with 1
 * keep places apart from those stops. The no-argument store keeps recents.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.lorlanix.stm.common.models.FavoriteBusStop;
import com.lorlanix.stm.common.models.FavoritePlace;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

/** The favourites files that the stops tab, the map, the search screen and the Drive backup share. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class FavoriteStoreTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void storesOfOneKindInSeveralScreensKeepEachOthersChanges() {
        FavoriteStore stopsTab = new FavoriteStore(context, 2);
        FavoriteStore timetable = new FavoriteStore(context, 2);
        assertTrue(stopsTab.getStops().isEmpty());

        // Both stops go in at index 0, so Rambla ends up first.
        stopsTab.addStop(0, new FavoriteBusStop(1003, "Plaza", null, null));
        stopsTab.addStop(0, new FavoriteBusStop(1001, "Rambla", null, null));
        FavoriteBusStop renamed = new FavoriteBusStop(1003, "Plaza", "Casa", null);
        // The rename comes through the second instance and must not drop stopsTab's additions.
        timetable.save(renamed);
        // The stop given for removal carries only the id 1001 and nulls, yet it still removes the
        // saved Rambla stop.
        stopsTab.removeStop(new FavoriteBusStop(1001, null, null, null));

        List<?> stops = new FavoriteStore(context, 2).loadFavorites();
        assertEquals(1, stops.size());
        // save replaced stop 1003 in place rather than adding a copy, so one entry remains.
        assertEquals("Casa", ((FavoriteBusStop) stops.get(0)).getBusStopCustomDescription());
        // The other kinds keep their own files.
        assertTrue(new FavoriteStore(context, 1).getPlaces().isEmpty());
    }

    @Test
    public void placesAndRecentsReadBackWhatWasWritten() {
        // The place is written by one instance and read by another, so it must have gone through
        // storage.
        new FavoriteStore(context, 1).addPlace(0, new FavoritePlace(-34.9, -56.16, "Casa"));
        FavoritePlace place = (FavoritePlace) new FavoriteStore(context, 1).favoritePlaces().get(0);
        assertEquals("Casa", place.getDescription());

        FavoriteStore recents = new FavoriteStore(context);
        recents.insert(0, new com.lorlanix.stm.map.models.Recent(5L, new com.lorlanix.stm.common.models.Place("Casa", null, -34.9, -56.16)));
        // A separate instance again reads the recent back.
        assertEquals(1, new FavoriteStore(context).getItems().size());
    }
}
