/*
 * Tests RouteSearchTask by calling call() directly on the test thread, over the database put in
 * place by ShippedDatabase before each test. The task takes the origin and destination
 * coordinates, a plain Fragment hosted in a FragmentActivity, and a last argument: with 0 the
 * result is cast to DirectRoutes, with 1 to TransferRoutes. lines collects each direct
 * connection's line and checks its stop order, and the tests check the radius the search ended at
 * and the lines or line pairs found.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.maps.model.LatLng;
import com.lorlanix.stm.testing.ShippedDatabase;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.TreeSet;

/**
 * The map's trip search over the shipped data: direct trips on one variant (widening the radius
 * until two lines connect), and trips with one transfer.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class RouteSearchTaskTest {
    // Stops of the shipped data set (BUS_STOP).
    private static final LatLng STOP_1001 = new LatLng(-34.904, -56.209);
    private static final LatLng STOP_1003 = new LatLng(-34.9058, -56.1883);
    private static final LatLng STOP_1007 = new LatLng(-34.911, -56.154);
    private static final LatLng STOP_1008 = new LatLng(-34.8912, -56.1872);
    private static final LatLng STOP_1009 = new LatLng(-34.864, -56.214);

    /**
     * The fragment is only handed to the task; it has no view or container.
     */
    private Fragment fragment;

    @Before
    public void setUp() throws Exception {
        // The shipped database is installed before any search reads it.
        ShippedDatabase.install();
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        fragment = new Fragment();
        activity.getSupportFragmentManager().beginTransaction().add(fragment, "map").commitNow();
    }

    private static TreeSet<String> lines(DirectRoutes routes) {
        TreeSet<String> lines = new TreeSet<>();
        for (Object connection : routes.connections) {
            SelectionItem item = (SelectionItem) connection;
            // A connection on a circular variant may board after the stop where it gets off; any
            // other connection must board at a lower ordinal than it alights.
            assertTrue("boards before it gets off", item.circular || item.origin.ordinal < item.destination.ordinal);
            lines.add(item.origin.line);
        }
        return lines;
    }

    @Test
    public void directTripsAreTheLinesServingBothEndsInThatOrder() {
        DirectRoutes routes = (DirectRoutes) new RouteSearchTask(STOP_1003, STOP_1008, fragment, 0).call();
        // Two lines serve these stops at 300, so the search stops at that radius.
        assertEquals(300, routes.radius);
        assertEquals(new TreeSet<>(java.util.Arrays.asList("17", "185")), lines(routes));

        // One line alone widens the search to the last radius, and is still a direct trip there.
        DirectRoutes single = (DirectRoutes) new RouteSearchTask(STOP_1001, STOP_1007, fragment, 0).call();
        assertEquals(1500, single.radius);
        assertEquals(new TreeSet<>(java.util.Collections.singletonList("526")), lines(single));
    }

    @Test
    public void transferTripsChangeOnceBetweenTwoLines() {
        TransferRoutes routes = (TransferRoutes) new RouteSearchTask(STOP_1001, STOP_1009, fragment, 1).call();
        assertEquals(300, routes.radius);
        // Each key joins the first line and the second line with an underscore.
        assertEquals(new TreeSet<>(java.util.Arrays.asList("121_17", "121_185", "121_300", "526_185")), new TreeSet<>(routes.routes.keySet()));
        TransferRoute viaPlaza = (TransferRoute) routes.routes.get("121_17");
        // The 121_17 route gets off and on at the same stop, 1003, so the transfer needs no walk.
        assertEquals(1001, viaPlaza.boardingStop.stopId);
        assertEquals(1003, viaPlaza.transferOffStop.stopId);
        assertEquals(1003, viaPlaza.transferOnStop.stopId);
        assertEquals(1009, viaPlaza.alightingStop.stopId);

        // Its two legs as the map draws them: the stops ridden on each line.
        TransshipmentResult drawn = new TransshipmentResult(viaPlaza);
        // Each leg holds three points, one for each stop ridden on that line.
        assertEquals(3, drawn.firstLegPoints.size());
        assertEquals(3, drawn.secondLegPoints.size());
    }
}
