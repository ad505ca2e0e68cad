/*
 * Drives the favourite stops tab, hosted in a bare AppCompatActivity, over the shipped database.
 * Stops are added through the real map picker, whose result is carried back to the host by hand.
 * After each step the test checks twice: against the rows the RecyclerView shows, and against a
 * fresh FavoriteStore built with 2, which reads what was saved. So a change that only reached the
 * adapter, or only reached the file, fails.
 */
package unnamed;

import static com.lorlanix.stm.testing.ShippedDatabase.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.PopupMenu;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.WhichButton;
import com.afollestad.materialdialogs.actions.DialogActionExtKt;
import com.afollestad.materialdialogs.input.DialogInputExtKt;
import com.lorlanix.stm.common.models.FavoriteBusStop;
import com.lorlanix.stm.mvd.R;
import com.lorlanix.stm.stops.AddStopMapActivity;
import com.lorlanix.stm.stops.BusStopTimetableActivity;
import com.lorlanix.stm.testing.ShippedDatabase;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;

import java.util.ArrayList;
import java.util.List;

/** The favourite stops tab: add a stop picked on the map, open, rename, reorder, remove. */
@RunWith(RobolectricTestRunner.class)
public class FavoriteStopsFragmentTest {
    private ActivityController<AppCompatActivity> host;
    private FavoriteStopsFragment fragment;

    @Before
    public void setUp() throws Exception {
        // The database is unzipped before the host activity starts, as the launcher would have
        // left it.
        ShippedDatabase.install();
        host = Robolectric.buildActivity(AppCompatActivity.class);
        // The theme must be set before setup(), which runs onCreate and the inflation that reads
        // it.
        host.get().setTheme(R.style.AppTheme);
        host.setup();
        fragment = new FavoriteStopsFragment();
        // commitNow adds the fragment synchronously, so its binding exists as soon as setUp
        // returns.
        host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
    }

    /** The add button, the picker with the number typed, and the picker's answer back to the tab. */
    private Intent pick(String number) throws Exception {
        fragment.binding.fab.performClick();
        // The fab starts the picker for a result; the same request intent builds the picker and
        // routes its answer back.
        ShadowActivity.IntentForResult forResult = shadowOf(host.get()).getNextStartedActivityForResult();
        AddStopMapActivity picker = Robolectric.buildActivity(AddStopMapActivity.class, forResult.intent).setup().get();
        picker.getBinding().stopId.setText(number);
        picker.getBinding().addStopButton.performClick();
        // Adding is awaited by idling the main looper until the picker finishes, so its result
        // code and intent are set.
        waitFor(picker::isFinishing);
        // The picker was built separately, so its result is handed to the host explicitly.
        shadowOf(host.get()).receiveResult(forResult.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        // On the result, the tab opens the stop's timetable; that started intent is what pick
        // returns.
        Intent opened = shadowOf(host.get()).getNextStartedActivity();
        // A pause and resume after the result runs the tab's lifecycle callbacks, as coming back
        // from the picker would.
        host.pause().resume();
        return opened;
    }

    private List<String> shown() throws Exception {
        RecyclerView list = fragment.binding.recyclerView;
        // Waits until every adapter item has a laid-out child, so rows are not read in the middle
        // of an update.
        waitFor(() -> list.getChildCount() == list.getAdapter().getItemCount());
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            // Each row's title is read from android.R.id.text1.
            rows.add(((android.widget.TextView) list.getChildAt(i).findViewById(android.R.id.text1)).getText().toString());
        }
        return rows;
    }

    private List<String> stored() {
        List<String> names = new ArrayList<>();
        // A new store reads the saved data, so this reflects what persisted rather than the
        // adapter's memory.
        for (Object stop : new FavoriteStore(host.get().getApplicationContext(), 2).getStops()) {
            names.add(stop.toString());
        }
        return names;
    }


    @Test
    public void aPickedStopIsListedOpenedRenamedMovedAndRemoved() throws Exception {
        // With nothing saved yet, the empty-state layout is visible.
        assertEquals(View.VISIBLE, fragment.binding.withoutStopsLayout.getVisibility());

        // One pick both saves the stop and opens its timetable with real time on.
        Intent opened = pick("1003");
        assertEquals(BusStopTimetableActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(1003, opened.getIntExtra("busStopId", -1));
        assertTrue(opened.getBooleanExtra("realTime", false));
        pick("1005");
        assertEquals(View.GONE, fragment.binding.withoutStopsLayout.getVisibility());
        // 1005 was picked after 1003 and is listed above it.
        assertEquals(List.of("PARADA 1005", "PARADA 1003"), shown());

        // Rename the second one: it stays, under its new name.
        FavoriteStopsAdapter.StopViewHolder row = (FavoriteStopsAdapter.StopViewHolder) fragment.binding.recyclerView.findViewHolderForAdapterPosition(1);
        // Position 1 holds stop 1003. Its overflow button opens a popup whose items are looked up
        // by string resource ids.
        row.more.performClick();
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(R.string.dialog_title_description));
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        DialogInputExtKt.getInputField(dialog).setText("Facultad");
        DialogActionExtKt.getActionButton(dialog, WhichButton.POSITIVE).performClick();
        assertEquals(List.of("PARADA 1005", "Facultad"), shown());
        assertEquals(List.of("PARADA 1005", "Facultad"), stored());

        // Move it to the top.
        RecyclerView list = fragment.binding.recyclerView;
        // onMove is called directly with the holders at positions 1 and 0, swapping the two rows.
        new StopReorderCallback(fragment).onMove(list, list.findViewHolderForAdapterPosition(1), list.findViewHolderForAdapterPosition(0));
        assertEquals(List.of("Facultad", "PARADA 1005"), shown());
        assertEquals(List.of("Facultad", "PARADA 1005"), stored());

        // Tapping it opens its arrivals.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        // The renamed and moved row still opens stop 1003.
        assertEquals(1003, shadowOf(host.get()).getNextStartedActivity().getIntExtra("busStopId", -1));

        // Remove it; the snackbar's action puts it back where it was.
        ((FavoriteStopsAdapter.StopViewHolder) list.findViewHolderForAdapterPosition(0)).more.performClick();
        popup = ShadowPopupMenu.getLatestPopupMenu();
        // Removal updates both the list and the stored file before any undo.
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(R.string.remove));
        assertEquals(List.of("PARADA 1005"), shown());
        assertEquals(List.of("PARADA 1005"), stored());
        // The snackbar's action is found through the host activity by the material library's id.
        View undo = host.get().findViewById(com.google.android.material.R.id.snackbar_action);
        undo.performClick();
        // Undo puts the stop back at index 0, its old place, not at the end.
        assertEquals(List.of("Facultad", "PARADA 1005"), shown());
        assertEquals(List.of("Facultad", "PARADA 1005"), stored());
    }

    @Test
    public void aStopPickedAgainIsNotAddedTwice() throws Exception {
        pick("1003");
        // The store is edited outside the tab, giving the saved stop a custom name before it is
        // picked again.
        FavoriteStore store = new FavoriteStore(host.get().getApplicationContext(), 2);
        FavoriteBusStop stop = (FavoriteBusStop) store.getStops().get(0);
        stop.setBusStopCustomDescription("Facultad");
        store.save(stop);

        Intent opened = pick("1003");
        assertEquals(1003, opened.getIntExtra("busStopId", -1));
        // A second pick of 1003 still opens it, but adds no second entry and keeps the custom
        // name.
        assertEquals(List.of("Facultad"), stored());
        assertEquals(List.of("Facultad"), shown());
    }
}
