/*
 * Drives the app's start as a device does and checks where it lands. Before each test, setUp
 * starts the replacement server and mounts external storage. open() resolves the launcher intent
 * (or a VIEW intent for a uri), starts that activity and waits for the activity it hands on to,
 * which must be MainActivity. The tests then check what that start leaves behind: the bottom
 * navigation and view pager, the built database file and its version, the menu's screens and help
 * pages, the coordinates that sent uris put in MainActivity's static fields, basic mode without
 * storage, and the rebuilding of a version-72 database.
 */
package com.lorlanix.stm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;
import android.view.Menu;

import androidx.fragment.app.Fragment;

import static org.robolectric.Shadows.shadowOf;
import com.lorlanix.stm.about.AboutActivity;
import com.lorlanix.stm.donate.DonateActivity;
import com.lorlanix.stm.main.MainActivity;
import com.lorlanix.stm.settings.PreferenceActivity;
import com.lorlanix.stm.sync.SyncFavoritesActivity;
import org.robolectric.fakes.RoboMenuItem;
import com.lorlanix.stm.mvd.R;
import com.lorlanix.stm.testing.ReplacementServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;

import unnamed.GoogleMapsFragment;

/** The start, from the launcher to the main screen, and places other apps send. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Before
    public void setUp() throws Exception {
        // Each test begins with a running server and mounted storage; a test that needs other
        // storage sets it in its own body, which runs after this.
        ReplacementServer.start();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    }

    /**
     * A null uri gives the MAIN/LAUNCHER intent and any other uri a VIEW intent. The launcher
     * activity itself is not returned: StartSteps.next idles the main looper until it starts
     * another activity (or 20 s pass), and only that one is checked and cast.
     */
    private static MainActivity open(String uri) throws Exception {
        StartSteps.start(StartSteps.launchIntent(uri));
        Activity next = StartSteps.next();
        assertTrue(next instanceof MainActivity);
        return (MainActivity) next;
    }

    @Test
    public void startBuildsTheDatabaseAndShowsTheFourTabs() throws Exception {
        MainActivity main = open(null);

        Menu menu = main.binding.navigation.getMenu();
        // Four tabs in a fixed order (lines, map, stops, inter), and one pager page for each of
        // them.
        assertEquals(4, menu.size());
        assertEquals(R.id.navigation_lines, menu.getItem(0).getItemId());
        assertEquals(R.id.navigation_map, menu.getItem(1).getItemId());
        assertEquals(R.id.navigation_stops, menu.getItem(2).getItemId());
        assertEquals(R.id.navigation_inter, menu.getItem(3).getItemId());
        assertEquals(4, main.binding.viewPager.getAdapter().getCount());
        // pref_first_activity is unset: the map
        assertEquals(1, main.binding.viewPager.getCurrentItem());
        assertEquals(R.id.navigation_map, main.binding.navigation.getSelectedItemId());

        // The built database is read from the app's external files directory as stm.sqlite3,
        // opened read-only so that the check itself writes nothing.
        File file = new File(main.getExternalFilesDir(null), "stm.sqlite3");
        SQLiteDatabase database = SQLiteDatabase.openDatabase(file.getPath(), null, SQLiteDatabase.OPEN_READONLY);
        try {
            // simpleQueryForLong returns the first column of the first row, so this reads the
            // single stored version.
            assertTrue(database.compileStatement("select version from VERSION").simpleQueryForLong() >= 73);
        } finally {
            database.close();
        }
    }

    @Test
    public void theMenuOpensEachScreenAndTheHelpOfTheTabOnScreen() throws Exception {
        MainActivity main = open(null);
        // items and screens are parallel arrays: selecting items[i] must start screens[i].
        // getNextStartedActivity removes the intent it returns, so each step sees only what its
        // own item started.
        int[] items = {R.id.action_settings, R.id.action_sync, R.id.action_about, R.id.action_donate};
        Class<?>[] screens = {PreferenceActivity.class, SyncFavoritesActivity.class, AboutActivity.class, DonateActivity.class};
        for (int i = 0; i < items.length; i++) {
            main.onOptionsItemSelected(new RoboMenuItem(items[i]));
            assertEquals(screens[i].getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }
        // The help link is the base URL plus the page of the tab on screen; for example tab 1
        // gives ".../mapa", and tab 3 expects the bare base URL.
        String[] pages = {"lineas", "mapa", "paradas", ""};
        for (int tab = 0; tab < 4; tab++) {
            main.binding.viewPager.setCurrentItem(tab);
            main.onOptionsItemSelected(new RoboMenuItem(R.id.action_help));
            assertEquals("https://help.stm.example/" + pages[tab], shadowOf(main).getNextStartedActivity().getDataString());
        }
    }

    @Test
    public void placesSentByOtherAppsOpenTheMapThere() throws Exception {
        // The geo uri carries the latitude, longitude and a zoom; the start must leave the pager
        // on the map page and the coordinates in MainActivity's static fields.
        MainActivity main = open("geo:-34.9058,-56.1913?z=16");
        assertEquals(1, main.binding.viewPager.getCurrentItem());
        assertEquals(-34.9058, MainActivity.startLatitude, 1e-9);
        assertEquals(-56.1913, MainActivity.startLongitude, 1e-9);
        // The map page shows the place.
        GoogleMapsFragment map = null;
        // The loop keeps the last GoogleMapsFragment among the activity's fragments, and its
        // camera target must be the place that was sent.
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof GoogleMapsFragment) {
                map = (GoogleMapsFragment) fragment;
            }
        }
        assertEquals(-34.9058, map.googleMap.getCameraPosition().target.latitude, 1e-9);
        assertEquals(-56.1913, map.googleMap.getCameraPosition().target.longitude, 1e-9);

        // The same check with a maps URL in "@lat,lng,zoom" form and a navigation uri with
        // "q=lat,lng". Each start replaces the static fields, so every assertion sees the latest
        // uri.
        open("https://maps.google.com/maps/@-34.8836,-56.1670,15z");
        assertEquals(-34.8836, MainActivity.startLatitude, 1e-9);
        assertEquals(-56.1670, MainActivity.startLongitude, 1e-9);

        open("google.navigation:q=-34.9011,-56.1645&mode=w");
        assertEquals(-34.9011, MainActivity.startLatitude, 1e-9);
        assertEquals(-56.1645, MainActivity.startLongitude, 1e-9);

        // A text query opens the map too, without coordinates.
        main = open("geo:0,0?q=Plaza+Independencia");
        assertEquals(1, main.binding.viewPager.getCurrentItem());
        // The query is kept as it was sent, with its plus sign not turned into a space.
        assertEquals("Plaza+Independencia", MainActivity.startQuery);
    }

    @Test
    public void withoutStorageTheAppStartsInBasicMode() throws Exception {
        // This runs after setUp and overrides its mounted state, so the app starts without
        // storage.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED);
        MainActivity main = open(null);

        // In basic mode only two tabs remain, and neither of them is the map or the stops tab.
        assertTrue(main.basicMode);
        Menu menu = main.binding.navigation.getMenu();
        assertEquals(2, menu.size());
        assertNull(menu.findItem(R.id.navigation_map));
        assertNull(menu.findItem(R.id.navigation_stops));
    }

    @Test
    public void anOldDatabaseIsBuiltAgain() throws Exception {
        // A database is made at the app's path before the start, holding only a VERSION table with
        // 72, one below the version the build gives. The start must leave basic mode off and
        // rewrite it to exactly 73.
        File dir = org.robolectric.RuntimeEnvironment.getApplication().getExternalFilesDir(null);
        File file = new File(dir, "stm.sqlite3");
        SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(file, null);
        old.execSQL("create table VERSION (version integer)");
        old.execSQL("insert into VERSION values (72)");
        old.close();

        MainActivity main = open(null);
        assertEquals(false, main.basicMode);
        SQLiteDatabase database = SQLiteDatabase.openDatabase(file.getPath(), null, SQLiteDatabase.OPEN_READONLY);
        try {
            assertEquals(73, database.compileStatement("select version from VERSION").simpleQueryForLong());
        } finally {
            database.close();
        }
    }
}
