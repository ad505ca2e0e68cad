/*
 * Robolectric tests of FavoriteLinesFragment and BusLineTimetableActivity against
 * ReplacementServer, with STMTableStore initialised before each test. search types a line, presses
 * add, picks the source when a list dialog is shown, and returns the intent that starts the
 * timetable. openTimetable builds BusLineTimetableActivity from that intent and uses idleUntil to
 * wait until its TimetableFragment holds a table. assertStartsAtNextDeparture compares the shown
 * rows with the first arrival at or after the fragment's hour and minute. Two tests point a site's
 * URL property at a closed port and call ReplacementServer.start in a finally block.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.WhichButton;
import com.afollestad.materialdialogs.actions.DialogActionExtKt;
import com.afollestad.materialdialogs.internal.list.PlainListDialogAdapter;
import com.afollestad.materialdialogs.list.DialogListExtKt;
import com.inqbarna.tablefixheaders.TableFixHeaders;
import com.afollestad.materialdialogs.input.DialogInputExtKt;
import com.lorlanix.stm.common.models.DataSource;
import com.lorlanix.stm.common.models.FavoriteBusLine;
import com.lorlanix.stm.common.models.DayType;
import com.lorlanix.stm.common.models.STMTable;
import com.lorlanix.stm.common.models.STMTableStore;
import com.lorlanix.stm.common.models.Way;
import com.lorlanix.stm.lines.BusLineTimetableActivity;
import com.lorlanix.stm.mvd.R;
import com.lorlanix.stm.testing.ReplacementServer;

import java.io.IOException;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** The lines tab: a line searched in the sources that have it, and its timetable from each. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class LinesTabTest {
    /**
     * The server is started once for the class and serves every test in it.
     */
    @BeforeClass
    public static void startServer() throws IOException {
        ReplacementServer.start();
    }

    @Before
    public void initStore() {
        // The singleton store is initialised with the application before any table is loaded
        // through it.
        STMTableStore.INSTANCE.init(RuntimeEnvironment.getApplication());
    }

    @Test
    public void eachSourceOpensTheLineAtTheNextDeparture() {
        FavoriteLinesFragment tab = openLinesTab();
        String[][] lines = {{"121", "SERVER"}, {"121", "IMM_WEB"}, {"185", "CUTCSA_WEB"}, {"526", "COME_WEB"}, {"300", "UCOT_WEB"}};
        for (String[] line : lines) {
            Intent intent = search(tab, line[0], DataSource.valueOf(line[1]));
            // The chosen source travels to the timetable in the "dataSource" extra.
            assertEquals(DataSource.valueOf(line[1]), intent.getSerializableExtra("dataSource"));
            BusLineTimetableActivity.TimetableFragment timetable = openTimetable(intent);
            STMTable table = timetable.timetable;
            assertNotNull(line[1], table);
            assertEquals(line[0], table.getBusLine());
            assertStartsAtNextDeparture(timetable);
        }
        // Five searches give five favourites, so 121 is kept once for each of its two sources.
        assertEquals("the searched lines are kept as favourites", 5, tab.linesRepository.getItems().size());

        tab.binding.lineInput.setText("999");
        tab.binding.addLineButton.performClick();
        assertEquals("línea no encontrada", String.valueOf(tab.binding.lineLayout.getError()));
        // getNextStartedActivity gives null because every earlier started intent was already taken
        // by search.
        assertNull(shadowOf(tab.requireActivity()).getNextStartedActivity());
    }

    @Test
    public void secondOpenComesFromTheCacheAndTimeAndWayChange() throws IOException {
        FavoriteLinesFragment tab = openLinesTab();
        Intent intent = search(tab, "121", DataSource.CUTCSA_WEB);
        assertNotNull(openTimetable(intent).timetable);

        // No server answers for the CUTCSA site now: the table comes from the store.
        System.setProperty("stm.url.www.cutcsa.com.uy", "http://127.0.0.1:1/www.cutcsa.com.uy");
        BusLineTimetableActivity.TimetableFragment again;
        try {
            again = openTimetable(intent);
        } finally {
            // start runs in finally, so it runs even when opening the timetable throws.
            ReplacementServer.start();
        }
        assertNotNull(again.timetable);

        // The time picked refilters the table in hand, from 12:00 on.
        STMTable table = again.timetable;
        ((Button) again.binding.third).performClick();
        MaterialDialog picker = (MaterialDialog) ShadowDialog.getLatestDialog();
        // The TimePicker sits inside the dialog's view tree, so find walks the decor view
        // depth-first to reach it.
        TimePicker timePicker = find(picker.getWindow().getDecorView(), TimePicker.class);
        timePicker.setHour(12);
        timePicker.setMinute(0);
        DialogActionExtKt.getActionButton(picker, WhichButton.POSITIVE).performClick();
        assertEquals("12:00", ((Button) again.binding.third).getText().toString());
        // The same table instance (compared with ==) shows that the new time only refiltered the
        // rows and did not load again.
        assertTrue("no reload", table == again.timetable);
        assertStartsAtNextDeparture(again);

        // The other way is loaded anew.
        ((Button) again.binding.fourth).performClick();
        await(again);
        assertEquals(Way.VUELTA, again.timetable.getWay());
        assertEquals(Way.VUELTA.toString(), ((Button) again.binding.fourth).getText().toString());
    }

    @Test
    public void favouriteKeepsItsSourceAndDayTypeIsPicked() {
        FavoriteLinesFragment tab = openLinesTab();
        search(tab, "526", DataSource.COME_WEB);

        // Item 1 of the day-type list is "Sábados", and the button shows the day picked.
        tab.binding.dayTypeButton.performClick();
        MaterialDialog days = (MaterialDialog) ShadowDialog.getLatestDialog();
        ((PlainListDialogAdapter) DialogListExtKt.getListAdapter(days)).itemClicked(1);
        assertEquals("Sábados", tab.binding.dayTypeButton.getText().toString());
        // This click flips the way, which the next intent carries as VUELTA.
        tab.binding.wayButton.performClick();
        // The day and way chosen in the tab are passed on in the search's intent extras.
        Intent saturday = search(tab, "185", DataSource.SERVER);
        assertEquals(DayType.SABADOS, saturday.getSerializableExtra("dayType"));
        assertEquals(Way.VUELTA, saturday.getSerializableExtra("way"));

        // The favourite 526 opens from its own source, with no source to pick.
        RecyclerView list = tab.binding.recycler;
        // The RecyclerView creates no child views until it is measured and laid out, and
        // getChildAt would return null without this.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 1000);
        // Child 1 is the row of 526, which was added before 185.
        list.getChildAt(1).performClick();
        // The latest dialog is still the day-type list, now dismissed, which shows that no source
        // dialog opened for the favourite.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        Intent favourite = shadowOf(tab.requireActivity()).getNextStartedActivity();
        assertEquals("526", favourite.getStringExtra("busLine"));
        assertEquals(DataSource.COME_WEB, favourite.getSerializableExtra("dataSource"));

        // Blank input starts nothing and sets no error.
        tab.binding.lineInput.setText("  ");
        tab.binding.addLineButton.performClick();
        assertNull(shadowOf(tab.requireActivity()).getNextStartedActivity());
        assertNull(tab.binding.lineLayout.getError());
    }

    @Test
    public void favouriteIsRenamedAndRemovedWithUndo() {
        FavoriteLinesFragment tab = openLinesTab();
        search(tab, "121", DataSource.SERVER);
        FavoriteBusLine line = (FavoriteBusLine) tab.linesRepository.getItems().get(0);

        // onLineMenu takes the menu entry's string id directly, here the rename entry.
        tab.onLineMenu(line, R.string.dialog_title_description);
        MaterialDialog rename = (MaterialDialog) ShadowDialog.getLatestDialog();
        DialogInputExtKt.getInputField(rename).setText("Al trabajo");
        DialogActionExtKt.getActionButton(rename, WhichButton.POSITIVE).performClick();
        // A new FavoriteStore reads the saved favourites afresh, so the new description must have
        // been persisted and not only held by the tab.
        FavoriteStore stored = new FavoriteStore(tab.requireContext(), 0);
        assertEquals("Al trabajo", ((FavoriteBusLine) stored.getItems().get(0)).getDescription());

        tab.onLineMenu(line, R.string.remove);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(new FavoriteStore(tab.requireContext(), 0).getItems().contains(line));
        // The snackbar's undo action puts the removed line back, as the first saved favourite.
        tab.requireActivity().findViewById(R.id.snackbar_action).performClick();
        assertEquals(line, new FavoriteStore(tab.requireContext(), 0).getItems().get(0));
    }

    @Test
    public void offlineTimetableSaysSo() {
        Intent intent = search(openLinesTab(), "17", DataSource.SERVER);
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Clearing the active network makes the device look offline before the timetable activity
        // is built.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        BusLineTimetableActivity activity = Robolectric.buildActivity(BusLineTimetableActivity.class, intent).setup().get();
        // The message appears in a snackbar once the failed load reports back on the main looper.
        idleUntil(() -> activity.findViewById(R.id.snackbar_text) != null);
        assertEquals("No hay conexión a internet", ((TextView) activity.findViewById(R.id.snackbar_text)).getText().toString());
    }

    private static FavoriteLinesFragment openLinesTab() {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        FavoriteLinesFragment tab = new FavoriteLinesFragment();
        // commitNow makes the tab's binding usable as soon as this method returns.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        return tab;
    }

    /** Types the line and searches it, picking the source when several have it. */
    private static Intent search(FavoriteLinesFragment tab, String line, DataSource source) {
        tab.binding.lineInput.setText(line);
        tab.binding.addLineButton.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // A showing MaterialDialog after the click is the list of sources. A dismissed dialog from
        // an earlier step fails isShowing and is skipped.
        if (dialog instanceof MaterialDialog && dialog.isShowing()) {
            PlainListDialogAdapter sources = (PlainListDialogAdapter) DialogListExtKt.getListAdapter((MaterialDialog) dialog);
            // The list items are the sources' toString texts, so the index of that text is the
            // item to click.
            sources.itemClicked(sources.getItems$core().indexOf(source.toString()));
        }
        shadowOf(Looper.getMainLooper()).idle();
        // The started intent is taken from the host activity; it must carry the searched line as
        // "busLine".
        Intent intent = shadowOf(tab.requireActivity()).getNextStartedActivity();
        assertEquals(line, intent.getStringExtra("busLine"));
        return intent;
    }

    private static BusLineTimetableActivity.TimetableFragment openTimetable(Intent intent) {
        // setup runs the activity through create, start and resume, so its TimetableFragment is
        // already in time_table_container.
        BusLineTimetableActivity activity = Robolectric.buildActivity(BusLineTimetableActivity.class, intent).setup().get();
        BusLineTimetableActivity.TimetableFragment fragment = (BusLineTimetableActivity.TimetableFragment)
                activity.getSupportFragmentManager().findFragmentById(R.id.time_table_container);
        await(fragment);
        return fragment;
    }

    private static void await(BusLineTimetableActivity.TimetableFragment fragment) {
        idleUntil(() -> fragment.timetable != null);
    }

    /** Runs the main looper until the condition holds, while the loads run on their threads. */
    private static void idleUntil(BooleanSupplier condition) {
        // Up to 500 rounds of 20 ms, about ten seconds. On timeout it returns quietly and the
        // caller's own assertions then fail.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** The first row shown is that of the first arrival at or after the fragment's time. */
    private static void assertStartsAtNextDeparture(BusLineTimetableActivity.TimetableFragment fragment) {
        List<String> arrivals = fragment.timetable.getArrivals();
        // Zero-padded "HH:MM" strings order like the times they show, so compareTo works as a time
        // comparison, e.g. "09:05" before "12:00".
        String now = String.format("%02d:%02d", fragment.hour, fragment.minute);
        int next = 0;
        // The loop stops at the first arrival not before now: with arrivals 11:50 and 12:10 and
        // now 12:00, next is 1.
        while (next < arrivals.size() && arrivals.get(next).compareTo(now) < 0) {
            next++;
        }
        // When every arrival is earlier than now, the method checks nothing.
        if (next == arrivals.size()) {
            return;
        }
        STMTableAdapter adapter = (STMTableAdapter) ((TableFixHeaders) fragment.binding.first).getAdapter();
        // The adapter's row count must equal the arrivals from next on, and entry 1 of its rows
        // must hold that next arrival.
        assertEquals(arrivals.size() - next, adapter.getRowCount());
        assertTrue(((List) adapter.rows.get(1)).contains(arrivals.get(next)));
    }

    /**
     * Searches depth-first and returns the first view of the type, or null when the tree has none.
     */
    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
