/*
 * Robolectric tests that add InterFragment to a bare AppCompatActivity while ReplacementServer
 * answers its requests, with the server's clock set through control calls so the made-up lines are
 * running. Each test taps a company chip through tapCompany, which looks up the company's position
 * in the view model's list, scrolls the chip list there and clicks that holder's view. awaitUntil
 * then repeatedly idles the main looper until a condition on markers or the result message holds,
 * because the answers arrive on other threads and are only applied when the main looper runs.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.lorlanix.stm.inter.InterViewModel;
import com.lorlanix.stm.testing.ReplacementServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

/** The inter tab: choosing companies shows their buses from the real-time server on the map. */
@RunWith(RobolectricTestRunner.class)
public class InterFragmentTest {
    private InterFragment fragment;

    @Before
    public void showInterTab() throws Exception {
        // The server is started and its clock set before the fragment is added, so the fragment's
        // first requests already see the weekday morning.
        ReplacementServer.start();
        // A weekday morning, when the made-up lines run.
        ReplacementServer.control("clock", "{\"time\": \"2026-12-16T08:00:00-03:00\"}");
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        fragment = new InterFragment();
        // commitNow attaches the fragment at once, so binding, viewModel and itemStore are in
        // place when setUp returns.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        // Running the tasks posted during setup gives the map callback its chance to run before
        // the first test checks googleMap.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aCompanysBusesAreShownAndMoveWithTheNextPoll() throws Exception {
        assertTrue(fragment.googleMap != null);
        RecyclerView chips = fragment.binding.chipRecyclerView;
        assertEquals(15, chips.getAdapter().getItemCount());
        tapCompany(chips, "CUTCSA");
        awaitUntil(() -> !fragment.itemStore.markers.isEmpty());
        List<Marker> first = fragment.itemStore.markers;
        String shown = ((TextView) fragment.binding.resultMessage).getText().toString();
        // The message is reported_positions formatted with the marker count, so it must agree with
        // the number of markers drawn.
        assertEquals(fragment.getString(com.lorlanix.stm.mvd.R.string.reported_positions, first.size()), shown);
        for (Marker marker : first) {
            // Both coordinates are negative, meaning south of the equator and west of Greenwich.
            assertTrue(marker.getPosition().latitude < 0 && marker.getPosition().longitude < 0);
        }
        // The camera was fitted to the buses: its target lies within their bounds.
        LatLng target = fragment.googleMap.getCameraPosition().target;
        assertTrue(target.latitude < -34.0 && target.longitude < -55.0);
        LatLng before = first.get(0).getPosition();

        // Two minutes later on the server, the next poll moves the buses.
        ReplacementServer.control("clock", "{\"time\": \"2026-12-16T08:02:00-03:00\"}");
        // idleFor moves Robolectric's paused looper clock ahead by one poll interval, so a poll
        // posted with that delay comes due. The server clock was moved first, so this poll gets
        // the later positions.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewModelStarter.POLL_MILLIS));
        // The emptiness check comes first so get(0) never runs on an empty list while the markers
        // are being replaced.
        awaitUntil(() -> !fragment.itemStore.markers.isEmpty() && !fragment.itemStore.markers.get(0).getPosition().equals(before));
        assertNotEquals(before, fragment.itemStore.markers.get(0).getPosition());
    }

    @Test
    public void aCompanyWithoutBusesAndNoCompanyGetTheirMessages() throws Exception {
        RecyclerView chips = fragment.binding.chipRecyclerView;
        TextView message = fragment.binding.resultMessage;
        // The first tap selects a company that has no buses, which gives the count message with
        // zero. The second tap on the same chip deselects it and leaves no company chosen.
        tapCompany(chips, "EMPRESA CASANOVA LIMITADA");
        String none = fragment.getString(com.lorlanix.stm.mvd.R.string.reported_positions, 0);
        awaitUntil(() -> none.contentEquals(message.getText()));
        assertTrue(message.isShown());
        assertTrue(fragment.itemStore.markers.isEmpty());

        tapCompany(chips, "EMPRESA CASANOVA LIMITADA");
        String select = fragment.getString(com.lorlanix.stm.mvd.R.string.select_at_least_one_company);
        awaitUntil(() -> select.contentEquals(message.getText()));
        assertTrue(message.isShown());
    }

    private void tapCompany(RecyclerView chips, String name) {
        // The index in the view model's company list is the adapter position of that company's
        // chip.
        List<?> companies = ((InterViewModel) fragment.viewModel.getValue()).companies;
        for (int i = 0; i < companies.size(); i++) {
            if (((CompanyEntry) companies.get(i)).name.equals(name)) {
                // findViewHolderForAdapterPosition only finds holders that have been laid out, so
                // the list is scrolled and the looper idled before the lookup.
                chips.scrollToPosition(i);
                shadowOf(Looper.getMainLooper()).idle();
                chips.findViewHolderForAdapterPosition(i).itemView.performClick();
                return;
            }
        }
        throw new AssertionError("no company " + name);
    }

    private static void awaitUntil(BooleanSupplier condition) throws InterruptedException {
        // The deadline is ten seconds of wall-clock time, because the work being waited for runs
        // on real threads.
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            // The sleep gives the background threads time to finish, and idle then runs whatever
            // they posted to the main looper.
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
