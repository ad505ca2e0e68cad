/*
 * Robolectric tests of a stop's timetable screen. setUp starts ReplacementServer, fixes its clock
 * through a control call and installs the shipped database. Screens are opened through fillIntent
 * with a stop, its chosen lines and a real-time flag. shown reads the Pasada list from the
 * fragment's BusAdapter, and passes fetches the same query straight from the server, so the screen
 * is compared with what the server answers. The tests cover real-time and scheduled views, a
 * recreated screen, lines chosen at a favourite stop, and an unknown stop's retry snackbar.
 */
package com.lorlanix.stm.stops;

import static com.lorlanix.stm.testing.ShippedDatabase.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.WhichButton;
import com.afollestad.materialdialogs.actions.DialogActionExtKt;
import com.afollestad.materialdialogs.list.DialogListExtKt;
import com.lorlanix.stm.common.models.FavoriteBusStop;
import com.lorlanix.stm.common.models.StopState;
import com.lorlanix.stm.mvd.R;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lorlanix.stm.common.models.immREST.Pasada;
import com.lorlanix.stm.testing.ReplacementServer;
import com.lorlanix.stm.testing.ShippedDatabase;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStreamReader;
import java.net.URL;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import unnamed.BusAdapter;
import unnamed.FavoriteStore;

/** A stop's next arrivals in real time, and its scheduled passes. */
@RunWith(RobolectricTestRunner.class)
public class BusStopTimetableActivityTest {
    /**
     * Base URL of the server; passes appends the public API host and path to it.
     */
    private String server;

    @Before
    public void setUp() throws Exception {
        server = ReplacementServer.start();
        // A fixed server clock keeps real-time and scheduled answers the same whenever the test
        // runs.
        ReplacementServer.control("clock", "{\"time\": \"2026-12-16T08:00:00-03:00\"}");
        ShippedDatabase.install();
    }

    private static BusStopTimetableActivity open(int stop, ArrayList<String> lines, boolean realTime) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BusStopTimetableActivity.class);
        // fillIntent puts stop, lines and real-time flag into the intent the way the screen
        // expects; an empty list means no line is chosen.
        BusStopTimetableActivity.fillIntent(intent, stop, lines, realTime);
        return Robolectric.buildActivity(BusStopTimetableActivity.class, intent).setup().get();
    }

    /** Lets the screen's animations run to their end. */
    private static void idle() {
        // idleFor advances the main looper's clock by one second so delayed posts such as
        // animation frames run, which a plain idle would leave pending.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private static List<Pasada> shown(BusStopTimetableActivity activity) {
        return ((BusAdapter) activity.timetableFragment.binding.list.getAdapter()).buses;
    }

    /** What the server itself answers for the stop's passes. */
    private List<Pasada> passes(String query) throws Exception {
        URL url = new URL(server + "/api.montevideo.gub.uy/transporteRest/paradas/1003/pasadas?" + query);
        try (InputStreamReader in = new InputStreamReader(url.openStream(), "UTF-8")) {
            // The TypeToken subclass keeps the generic List<Pasada> type for Gson, which erasure
            // would otherwise lose.
            return new Gson().fromJson(in, new TypeToken<List<Pasada>>() {}.getType());
        }
    }

    private static List<String> rows(List<Pasada> passes) {
        List<String> rows = new ArrayList<>();
        for (Pasada pasada : passes) {
            // Rows compare only line and time text, so other Pasada fields do not affect the
            // check.
            rows.add(pasada.getLinea() + " " + pasada.getHoraDesc());
        }
        return rows;
    }

    @Test
    public void aStopShowsItsArrivalsThenItsPassesForADayTimeAndLines() throws Exception {
        BusStopTimetableActivity activity = open(1003, new ArrayList<>(), true);
        waitFor(() -> !shown(activity).isEmpty());
        assertEquals("Av. 18 de Julio y Ejido", activity.getTitle().toString());
        boolean running = false;
        for (Pasada pasada : shown(activity)) {
            // At least one pass shown must be real-time.
            running |= pasada.getReal();
        }
        assertTrue(running);
        // In real time the day and time inputs fold away and the real-time notice shows.
        idle();
        assertEquals(View.GONE, activity.binding.inputs.nonRealTimeInputs.getVisibility());
        assertEquals(View.VISIBLE, activity.timetableFragment.binding.timetableView.getVisibility());

        // Real time off, Saturday from 07:00: the scheduled passes of every line there.
        activity.dayTypeIndex = 1;
        activity.hour = 7;
        activity.minute = 0;
        activity.binding.inputs.nowCheckbox.performClick();
        assertFalse(activity.binding.inputs.nowCheckbox.isChecked());
        idle();
        assertEquals(View.VISIBLE, activity.binding.inputs.nonRealTimeInputs.getVisibility());
        assertEquals(View.GONE, activity.timetableFragment.binding.timetableView.getVisibility());
        // Waiting for a first pass that is not real-time keeps the earlier real-time list from
        // being taken as the scheduled one.
        waitFor(() -> !shown(activity).isEmpty() && !shown(activity).get(0).getReal());
        assertEquals(rows(passes("dia=SABADO&hora=07:00")), rows(shown(activity)));

        // One line chosen: that line's passes only.
        activity.stopState.setSelectedLines(new ArrayList<>(Arrays.asList("121")));
        // loadTimetable is called after the lines change, and the shimmer turning GONE marks the
        // new list as loaded.
        activity.loadTimetable();
        waitFor(() -> activity.timetableFragment.binding.shimmer.getVisibility() == View.GONE);
        assertEquals(rows(passes("dia=SABADO&hora=07:00&linea=121")), rows(shown(activity)));
    }

    @Test
    public void aTurnedScreenShowsTheStopsArrivalsAgain() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BusStopTimetableActivity.class);
        BusStopTimetableActivity.fillIntent(intent, 1003, new ArrayList<>(), true);
        ActivityController<BusStopTimetableActivity> controller = Robolectric.buildActivity(BusStopTimetableActivity.class, intent).setup();
        waitFor(() -> !shown(controller.get()).isEmpty());
        // recreate rebuilds the activity as a rotation would; the new fragment and binding come
        // back later, so both are checked before the list.
        BusStopTimetableActivity turned = controller.recreate().get();
        waitFor(() -> turned.timetableFragment != null && turned.timetableFragment.binding != null && !shown(turned).isEmpty());
        assertEquals("Av. 18 de Julio y Ejido", turned.getTitle().toString());
    }

    private static void clickItem(MaterialDialog dialog, int index) throws Exception {
        RecyclerView items = DialogListExtKt.getRecyclerView(dialog);
        // Dialog rows are bound after layout, so the holder is awaited before clicking.
        waitFor(() -> items.findViewHolderForAdapterPosition(index) != null);
        items.findViewHolderForAdapterPosition(index).itemView.performClick();
    }

    @Test
    public void linesChosenAtAFavouriteStopExcludeAllLinesAndAreKept() throws Exception {
        FavoriteStore store = new FavoriteStore(RuntimeEnvironment.getApplication(), 2);
        // The favourite starts with null description and state, so the assertion below shows the
        // screen filled the description in.
        store.addStop(0, new FavoriteBusStop(1003, null, null, null));
        // Real time is off here, so scheduled passes load.
        BusStopTimetableActivity activity = open(1003, new ArrayList<>(), false);
        waitFor(() -> !shown(activity).isEmpty());
        // The favourite learns the stop's description.
        assertEquals("Av. 18 de Julio y Ejido", ((FavoriteBusStop) store.getStops().get(0)).getBusStopDescription());

        // "All lines", 17, 121, 185: picking 121 and 185 drops "all lines".
        activity.binding.inputs.line.performClick();
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        // Rows follow the order in the comment above, so positions 2 and 3 are 121 and 185.
        clickItem(dialog, 2);
        clickItem(dialog, 3);
        DialogActionExtKt.getActionButton(dialog, WhichButton.POSITIVE).performClick();
        // The chosen lines are joined with " - " in the button text.
        assertEquals("121 - 185", activity.binding.inputs.line.getText().toString());
        waitFor(() -> activity.timetableFragment.binding.shimmer.getVisibility() == View.GONE);
        for (Pasada pasada : shown(activity)) {
            assertTrue(pasada.getLinea(), Arrays.asList("121", "185").contains(pasada.getLinea()));
        }
        // The choice is saved to the favourite's StopState as well as shown on screen.
        StopState saved = ((FavoriteBusStop) store.getStops().get(0)).getBusStopState();
        assertEquals(Arrays.asList("121", "185"), saved.getSelectedLines());

        // Picking "all lines" again clears the others.
        activity.binding.inputs.line.performClick();
        dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        clickItem(dialog, 0);
        DialogActionExtKt.getActionButton(dialog, WhichButton.POSITIVE).performClick();
        assertEquals(activity.getString(R.string.all_lines), activity.binding.inputs.line.getText().toString());
        // All lines is stored as an empty selection, not as a list naming it.
        assertTrue(((FavoriteBusStop) store.getStops().get(0)).getBusStopState().getSelectedLines().isEmpty());
    }

    @Test
    public void aStopTheServerDoesNotKnowGetsTheRetryMessage() throws Exception {
        // The server has no data for 99999, so the load fails and a snackbar offers a retry.
        BusStopTimetableActivity activity = open(99999, new ArrayList<>(), true);
        waitFor(() -> activity.findViewById(com.google.android.material.R.id.snackbar_text) != null);
        assertEquals(activity.getString(R.string.unable_to_retrieve_data),
                ((TextView) activity.findViewById(com.google.android.material.R.id.snackbar_text)).getText().toString());
        // Both sides are uppercased because the action button may show its text in capitals.
        assertEquals(activity.getString(R.string.retry).toUpperCase(),
                ((TextView) activity.findViewById(com.google.android.material.R.id.snackbar_action)).getText().toString().toUpperCase());
    }
}
