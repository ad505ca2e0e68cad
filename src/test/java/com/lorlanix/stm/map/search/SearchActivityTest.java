/*
 * Robolectric tests of the place search screen against the database the app ships zipped in its
 * assets, installed before each test. Each test opens a fresh SearchActivity with open, which
 * waits until streets, places and favourites have loaded. type, click and pick then drive the
 * result list and read the Place the activity returns. Waits are polling loops that idle the main
 * looper, because results arrive from other threads after a debounce. The first test shares state
 * across its screens: each pick is saved as a recent and appears on the recents tab of the last
 * screen it opens.
 */
package com.lorlanix.stm.map.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Environment;
import android.os.Looper;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;

import com.lorlanix.stm.common.models.FavoritePlace;
import com.lorlanix.stm.common.models.Place;
import com.lorlanix.stm.map.models.Recent;
import com.lorlanix.stm.mvd.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.zip.ZipInputStream;

import unnamed.FavoriteStore;
import unnamed.RecentSwipeCallback;

/** The search screen on the made-up data: each tab finds its kind, and a pick becomes a recent. */
@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void installDatabase() throws Exception {
        // The database the launcher unzips from the shipped asset.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // External storage is marked mounted first so getExternalFilesDir yields a directory. Only
        // the first zip entry is copied, to stm.sqlite3, and REPLACE_EXISTING lets each test start
        // again from the shipped copy.
        try (InputStream asset = context.getAssets().open("stm.zip"); ZipInputStream zip = new ZipInputStream(asset)) {
            zip.getNextEntry();
            Files.copy(zip, new File(context.getExternalFilesDir(null), "stm.sqlite3").toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
    }

    @Test
    public void eachTabFindsItsKindAndThePickIsARecentNextTime() throws Exception {
        // Casa is the single row the favourites tab is expected to show, and its pick later
        // becomes the newest recent.
        new FavoriteStore(context, 1).insert(0, new FavoritePlace(-34.9, -56.16, "Casa"));

        // A street, then a door number.
        SearchActivity search = open();
        // One row is expected for "julio"; clicking it chooses the street, after which the second
        // field is enabled for a door number.
        type(search.binding.firstEditText, "julio", search, 1);
        click(search, 0);
        awaitUntil(() -> search.filteredItems != null && search.binding.secondTextInputLayout.isEnabled());
        type(search.binding.secondEditText, "1240", search, 1);
        // The pick finishes the screen; its coordinates are checked only within loose deltas.
        Place address = pick(search, 0);
        assertEquals("AV 18 DE JULIO 1240", address.getName());
        assertEquals(-34.90, address.getLat(), 0.02);
        assertEquals(-56.19, address.getLng(), 0.03);

        // A street, then a cross street.
        SearchActivity corner = open();
        type(corner.binding.firstEditText, "julio", corner, 1);
        click(corner, 0);
        awaitUntil(() -> corner.filteredItems != null);
        type(corner.binding.secondEditText, "conv", corner, 1);
        Place crossing = pick(corner, 0);
        assertEquals("AV 18 DE JULIO y CONVENCION", crossing.getName());
        assertEquals(-34.90, crossing.getLat(), 0.02);

        // A place of interest, then a favourite place.
        SearchActivity places = open();
        places.binding.searchTypeTabs.getTabAt(1).select();
        // The places tab lists every loaded place unfiltered, so the row count must equal
        // places.size(); the non-empty check stops zero matching zero before loading.
        awaitUntil(() -> adapterCount(places) == places.places.size() && !places.places.isEmpty());
        Place place = pick(places, 0);
        assertEquals(((Place) places.places.get(0)).getName(), place.getName());
        SearchActivity favorites = open();
        favorites.binding.searchTypeTabs.getTabAt(2).select();
        awaitUntil(() -> adapterCount(favorites) == 1);
        assertEquals("Casa", pick(favorites, 0).getName());

        // The picks are the recents next time, the newest first; a swipe removes one.
        SearchActivity recents = open();
        recents.binding.searchTypeTabs.getTabAt(3).select();
        shadowOf(Looper.getMainLooper()).idle();
        // Four picks were made above, in the order address, crossing, place, Casa; Casa was the
        // last, so it is first.
        assertEquals(4, adapterCount(recents));
        List<?> shown = recents.recentItems;
        assertEquals("Casa", ((Recent) shown.get(0)).getPlace().getName());
        RecyclerView list = recents.binding.filterRecyclerView;
        // A left swipe on the newest recent removes it from both the store and the shown list.
        new RecentSwipeCallback(recents).onSwiped(list.findViewHolderForAdapterPosition(0), ItemTouchHelper.LEFT);
        assertEquals(3, new FavoriteStore(recents).getItems().size());
        assertEquals(3, adapterCount(recents));
        // With Casa gone, the order is place, crossing, address, so index 2 is the oldest pick.
        assertEquals(address, pick(recents, 2));
        // A recent picked again stays, now the newest.
        List<?> stored = new FavoriteStore(recents).getItems();
        // Still three entries, so picking a recent again moves it to the front without a
        // duplicate.
        assertEquals(3, stored.size());
        assertEquals(address, ((Recent) stored.get(0)).getPlace());
    }

    @Test
    public void aMissingStreetAndADoorNumberBeforeAStreetGetTheirMessages() throws Exception {
        SearchActivity search = open();
        // An unknown street leaves zero rows and sets the not-found error, while the second field
        // stays disabled.
        type(search.binding.firstEditText, "no such street", search, 0);
        assertEquals(search.getString(R.string.search_message_street_not_found), String.valueOf(search.binding.firstTextInputLayout.getError()));
        assertTrue(!search.binding.secondTextInputLayout.isEnabled());
        // Only a recent can be swiped away.
        type(search.binding.firstEditText, "julio", search, 1);
        RecyclerView list = search.binding.filterRecyclerView;
        // Movement flags of 0 mean a street row cannot be swiped.
        assertEquals(0, new RecentSwipeCallback(search).getMovementFlags(list, list.findViewHolderForAdapterPosition(0)));

        // Leaving the street field with no street chosen, to type a door number.
        search.binding.firstEditText.requestFocus();
        // Enabled by hand, since the screen keeps it disabled until a street is chosen.
        search.binding.secondEditText.setEnabled(true);
        search.binding.secondEditText.requestFocus();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(search.getString(R.string.search_message_first_street_first), String.valueOf(search.binding.firstTextInputLayout.getError()));
    }

    private SearchActivity open() throws InterruptedException {
        SearchActivity activity = Robolectric.buildActivity(SearchActivity.class).setup().get();
        // The three loads finish separately; typing before all flags are set could filter a
        // partial list.
        awaitUntil(() -> activity.streetsLoaded && activity.placesLoaded && activity.favoritesLoaded);
        return activity;
    }

    private static int adapterCount(SearchActivity activity) {
        return activity.binding.filterRecyclerView.getAdapter().getItemCount();
    }

    /** Types the text and waits out the 300 ms pause until the list has the given size. */
    private static void type(android.widget.EditText field, String text, SearchActivity activity, int rows) throws InterruptedException {
        field.setText(text);
        // Sleeping past the debounce before polling keeps an older list that already has the
        // expected size from passing the check.
        Thread.sleep(400);
        awaitUntil(() -> adapterCount(activity) == rows);
    }

    private static void click(SearchActivity activity, int position) {
        RecyclerView list = activity.binding.filterRecyclerView;
        shadowOf(Looper.getMainLooper()).idle();
        // Idling first lets a pending adapter update bind its view holders; otherwise the holder
        // lookup can return null.
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    private static Place pick(SearchActivity activity, int position) throws InterruptedException {
        click(activity, position);
        // A pick finishes the activity with RESULT_OK and the Place under PARAM_PLACE.
        awaitUntil(activity::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        return shadowOf(activity).getResultIntent().getParcelableExtra("PARAM_PLACE");
    }

    private static void awaitUntil(BooleanSupplier condition) throws InterruptedException {
        // Ten-second limit. Each round sleeps 20 ms so background work can advance, then idles the
        // main looper so its posted results run before the next check.
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
