/*
 * Tests the stop widget end to end against the replacement server. setUp installs a WorkManager
 * whose executors run work inline, clears every saved widget state and resets
 * DialogUtils.lastUpdateTime, so each test starts with no widgets, no state and its work finished
 * once idle() returns. The first test walks one widget through configuration, options, a refresh,
 * the list's rows and the activity they open, and removal. The second checks repeated
 * loading-image taps and a failed fetch through the outcomes of the tagged work. The third checks
 * that the widget's screens close when there is no state. Widget views are always read from the
 * shadow AppWidgetManager after idling the main looper.
 */
package com.lorlanix.stm.appwidget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.recyclerview.widget.RecyclerView;
import androidx.work.Configuration;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.WhichButton;
import com.afollestad.materialdialogs.actions.DialogActionExtKt;
import com.afollestad.materialdialogs.internal.list.SingleChoiceDialogAdapter;
import com.afollestad.materialdialogs.list.DialogListExtKt;
import com.lorlanix.stm.common.models.immREST.Pasada;
import com.lorlanix.stm.mvd.R;
import com.lorlanix.stm.stops.AddStopMapActivity;
import com.lorlanix.stm.testing.ReplacementServer;
import com.lorlanix.stm.testing.ShippedDatabase;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.shadows.ShadowDialog;

import unnamed.BusLine2;
import unnamed.DialogUtils;
import unnamed.ItemAdapter2;
import unnamed.WidgetItemsFactory;
import unnamed.WidgetState;
import unnamed.WidgetStateStore;

/** The home-screen widget of a stop, on the replacement server, with WorkManager running its work inline. */
@RunWith(RobolectricTestRunner.class)
public class WidgetTest {
    /**
     * The description the test expects the server to give for stop 1003.
     */
    private static final String STOP = "Av. 18 de Julio y Ejido";

    private Context context;
    private ShadowAppWidgetManager widgets;

    @BeforeClass
    public static void startServer() throws Exception {
        ReplacementServer.start();
    }

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        // Runnable::run as both executor and task executor makes enqueued work run on the thread
        // that enqueues it, so after idle() its outcome is already recorded; setDelegate makes
        // WorkManager.getInstance return this instance.
        Configuration config = new Configuration.Builder().setExecutor(Runnable::run).setTaskExecutor(Runnable::run).build();
        WorkManagerImpl.setDelegate(new WorkManagerImpl(context, config, new WorkManagerTaskExecutor(config.getTaskExecutor()), true));
        // commit() writes synchronously, so the store is empty before the test body reads it.
        WidgetStateStore.getPrefs().edit().clear().commit();
        // A static field, so it is reset here to keep a time set by an earlier test from carrying
        // over.
        DialogUtils.lastUpdateTime = null;
        widgets = shadowOf(AppWidgetManager.getInstance(context));
    }

    @Test
    public void configureChangeOptionsRefreshOpenListAndRemove() throws Exception {
        // A new widget has no state yet: it asks for a stop.
        int id = widgets.createWidget(WidgetProvider.class, R.layout.appwidget_layout_undefined);
        // With no state, the undefined layout shows the config view and has no timetable list.
        assertNotNull(widgets.getViewFor(id).findViewById(R.id.config));
        assertNull(widgets.getViewFor(id).findViewById(R.id.appwidget_timetable));

        // Configuring picks the stop by its number on AddStopMapActivity.
        WidgetConfigInitialActivity config = Robolectric.buildActivity(WidgetConfigInitialActivity.class,
                new Intent().putExtra("appWidgetId", id)).setup().get();
        // The config screen asks AddStopMapActivity for a stop with request code 15.
        ShadowActivity.IntentForResult pick = shadowOf(config).getNextStartedActivityForResult();
        assertEquals(15, pick.requestCode);
        assertEquals(AddStopMapActivity.class.getName(), pick.intent.getComponent().getClassName());
        // The shipped database is installed before the map activity is built and asked for stop
        // 1003.
        ShippedDatabase.install();
        AddStopMapActivity map = Robolectric.buildActivity(AddStopMapActivity.class, pick.intent).setup().get();
        ((TextView) map.findViewById(R.id.stop_id)).setText("1003");
        map.findViewById(R.id.addStopButton).performClick();
        // The add click completes asynchronously; once the map activity is finishing, its result
        // code and intent are handed to the config activity by hand.
        ShippedDatabase.waitFor(map::isFinishing);
        shadowOf(config).receiveResult(pick.intent, shadowOf(map).getResultCode(), shadowOf(map).getResultIntent());
        idle();
        // -1 is Activity.RESULT_OK.
        assertEquals(-1, shadowOf(config).getResultCode());

        // Configuring saves the stop's number, its description and a non-empty list of departures,
        // and draws the description on the widget.
        WidgetState state = WidgetStateStore.getState(id);
        assertEquals(1003, state.getStopId());
        assertEquals(STOP, state.getDescription());
        assertFalse(state.getDepartures().isEmpty());
        View widget = widgets.getViewFor(id);
        assertEquals(STOP, text(widget, R.id.appwidget_stop_description));

        // Options: Saturdays, from 18:00, line 121 only; saving redraws the widget.
        WidgetOptionsActivity options = Robolectric.buildActivity(WidgetOptionsActivity.class,
                new Intent().putExtra("appWidgetId", id)).setup().get();
        idle();
        // The day dialog is a single-choice list; clicking item 1 is what later reads back as day
        // type 1 and "Sábados".
        options.findViewById(R.id.btn_day_type).performClick();
        MaterialDialog dayDialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        ((SingleChoiceDialogAdapter) DialogListExtKt.getListAdapter(dayDialog)).itemClicked$core(1);
        options.findViewById(R.id.btn_time).performClick();
        MaterialDialog timeDialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        // The time dialog's picker is set to 18:00 and confirmed with its positive button.
        TimePicker picker = timeDialog.getView().findViewById(R.id.datetimeTimePicker);
        picker.setHour(18);
        picker.setMinute(0);
        DialogActionExtKt.getActionButton(timeDialog, WhichButton.POSITIVE).performClick();
        RecyclerView lines = options.findViewById(R.id.w_config_lineas_lineas);
        List<BusLine2> items = ((ItemAdapter2) lines.getAdapter()).items;
        // The first four codes of the lines list are checked in order; the row clicked next is the
        // one at position 1.
        assertEquals(Arrays.asList("-50", "70", "60", "91"), Arrays.asList(items.get(0).getCode(), items.get(1).getCode(),
                items.get(2).getCode(), items.get(3).getCode()));
        lines.findViewHolderForAdapterPosition(1).itemView.performClick();
        idle();
        // Clicking a line row must uncheck the row at position 0.
        assertFalse("all lines is unchecked by a line", ((CheckedTextView) lines.findViewHolderForAdapterPosition(0).itemView).isChecked());
        // clickMenuItem returns true only when the save item is found and handled; saving stores
        // the options and redraws the widget.
        assertTrue(shadowOf(options).clickMenuItem(R.id.save));
        idle();

        state = WidgetStateStore.getState(id);
        assertEquals(1, state.getDayType());
        assertEquals("18:00", state.getTime());
        assertEquals("18:00", state.getSinceTime());
        for (Pasada departure : state.getDepartures()) {
            assertEquals("121", departure.getLinea());
            assertTrue(departure.getHora() >= 1800);
        }
        // The state line joins the day type and the since time: day type 1 with 18:00 gives
        // "Sábados desde las 18:00".
        assertEquals("Sábados desde las 18:00", text(widgets.getViewFor(id), R.id.appwidget_state));

        // Refresh lists from now, with the same options.
        String before = new SimpleDateFormat("HH:mm", Locale.US).format(new Date());
        widgets.getViewFor(id).findViewById(R.id.appwidget_button_refresh).performClick();
        idle();
        String after = new SimpleDateFormat("HH:mm", Locale.US).format(new Date());
        state = WidgetStateStore.getState(id);
        assertTrue(state.getSinceTime(), state.getSinceTime().equals(before) || state.getSinceTime().equals(after));
        assertEquals("18:00", state.getTime());
        assertEquals("121", state.getDepartures().get(0).getLinea());

        // A row of the list opens TimetableListActivity with the same departures.
        WidgetItemsFactory rows = new WidgetItemsFactory(context, new Intent().putExtra("appWidgetId", id));
        rows.onDataSetChanged();
        assertEquals(state.getDepartures().size(), rows.getCount());
        FrameLayout row = new FrameLayout(context);
        // getViewAt returns RemoteViews, which are applied into a FrameLayout so the row's texts
        // can be read.
        row.addView(rows.getViewAt(0).apply(context, row));
        assertEquals(state.getDepartures().get(0).getHoraDesc(), text(row, R.id.appwidget_row_time));
        // The launcher sends the list's template (kept as the list's tag) filled in by the row.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        ((PendingIntent) widgets.getViewFor(id).findViewById(R.id.appwidget_timetable).getTag()).send(context, 0, new Intent());
        idle();
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(TimetableListActivity.class.getName(), opened.getComponent().getClassName());
        TimetableListActivity timetable = Robolectric.buildActivity(TimetableListActivity.class, opened).setup().get();
        RecyclerView departures = timetable.findViewById(R.id.recyclerView);
        // The opened screen lists the same departures, in the same order, as the saved state.
        assertEquals(state.getDepartures(), ((ItemAdapter2) departures.getAdapter()).items);
        assertEquals(STOP, text(timetable.findViewById(android.R.id.content), R.id.appwidget_stop_description));

        // Removing the widget removes its state.
        widgets.getAppWidgetProviderFor(id).onReceive(context,
                new Intent(AppWidgetManager.ACTION_APPWIDGET_DELETED).putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id));
        assertNull(WidgetStateStore.getState(id));
        assertFalse(WidgetStateStore.getAllWidgetIds().contains(id));
    }

    @Test
    public void loadingImageTapsWithinAMinuteAreSkippedAndAFailedFetchKeepsTheState() throws Exception {
        int id = widgets.createWidget(WidgetProvider.class, R.layout.appwidget_layout_undefined);
        // The state is saved directly, with a stop and a time, without going through
        // configuration.
        WidgetState state = new WidgetState(id);
        state.setStopId(1003);
        state.setTime("10:00");
        WidgetStateStore.saveState(state);

        // Two loading-image taps in a row: the first work succeeds and the second, within the
        // minute, ends FAILED.
        update(id, "com.lorlanix.stm.actions.UPDATE_ACTION_LOADING_IMAGE");
        update(id, "com.lorlanix.stm.actions.UPDATE_ACTION_LOADING_IMAGE");
        assertEquals(Arrays.asList(WorkInfo.State.SUCCEEDED, WorkInfo.State.FAILED), states());
        List<Pasada> fetched = WidgetStateStore.getState(id).getDepartures();
        assertFalse(fetched.isEmpty());

        // An unknown stop answers 404: the work fails and the saved departures stay.
        state = WidgetStateStore.getState(id);
        // FORCE_UPDATE_ACTION enqueues a third work, which fails for this stop, and the departures
        // from the earlier fetch must stay as they were.
        state.setStopId(999999);
        WidgetStateStore.saveState(state);
        update(id, "com.lorlanix.stm.actions.FORCE_UPDATE_ACTION");
        assertEquals(Arrays.asList(WorkInfo.State.SUCCEEDED, WorkInfo.State.FAILED, WorkInfo.State.FAILED), states());
        assertEquals(fetched, WidgetStateStore.getState(id).getDepartures());
        // The widget leaves its updating look for the saved state.
        assertEquals("Hábiles desde las " + state.getSinceTime(), text(widgets.getViewFor(id), R.id.appwidget_state));
    }

    @Test
    public void screensOfAWidgetWithoutStateClose() {
        int id = widgets.createWidget(WidgetProvider.class, R.layout.appwidget_layout_undefined);
        assertTrue(Robolectric.buildActivity(WidgetOptionsActivity.class, new Intent().putExtra("appWidgetId", id))
                .setup().get().isFinishing());
        assertTrue(Robolectric.buildActivity(TimetableListActivity.class, new Intent().putExtra("appWidgetId", id))
                .setup().get().isFinishing());
    }

    /**
     * The broadcast names the provider as its component; idle() delivers it and so runs the work
     * it enqueues.
     */
    private void update(int id, String action) {
        context.sendBroadcast(new Intent(context, WidgetProvider.class).setAction(action).putExtra("appWidgetId", id));
        idle();
    }

    /** The outcomes of the widget's work so far, sorted (WorkManager keeps no order). */
    private List<WorkInfo.State> states() throws Exception {
        // get() waits on the future for every work item carrying the widget's tag.
        List<WorkInfo> infos = WorkManager.getInstance(context).getWorkInfosByTag("WIDGET_UPDATE_WORKER_TAG").get();
        WorkInfo.State[] states = new WorkInfo.State[infos.size()];
        for (int i = 0; i < states.length; i++) {
            states[i] = infos.get(i).getState();
        }
        // Sorting by the enum's declaration order puts SUCCEEDED before FAILED, so a list such as
        // [SUCCEEDED, FAILED] compares equal whatever order WorkManager returns.
        Arrays.sort(states);
        return Arrays.asList(states);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static void idle() {
        // Runs every task on the main looper that is due now, including the broadcasts and the
        // inline work they start.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
