/*
 * Runs the map tab over the shipped database and the replacement server, with the server's clock
 * set first so time-dependent answers repeat. setUp waits until the fragment's map exists. Each
 * test then calls the tab's own methods the way its taps and sheet buttons would. Results come
 * from background work, so the tests poll fields, markers and polylines through waitFor, which
 * fails after 20 s. Fixed coordinates sit on stops of the shipped data.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.WhichButton;
import com.afollestad.materialdialogs.actions.DialogActionExtKt;
import com.afollestad.materialdialogs.input.DialogInputExtKt;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.lorlanix.stm.common.models.FavoriteBusStop;
import com.lorlanix.stm.common.models.FavoritePlace;
import com.lorlanix.stm.common.models.MarkerData;
import com.lorlanix.stm.common.models.Stop;
import com.lorlanix.stm.mvd.R;
import com.lorlanix.stm.testing.ReplacementServer;
import com.lorlanix.stm.testing.ShippedDatabase;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.HashMap;
import java.util.List;
import java.util.TreeSet;

/**
 * The map tab on the made-up data and the replacement server: trip planning, a stop's details,
 * service points, the nearest address and favourite places.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class GoogleMapsFragmentTest {
    private static final LatLng STOP_1001 = new LatLng(-34.904, -56.209);
    private static final LatLng STOP_1003 = new LatLng(-34.9058, -56.1883);
    private static final LatLng STOP_1008 = new LatLng(-34.8912, -56.1872);
    private static final LatLng STOP_1009 = new LatLng(-34.864, -56.214);
    /**
     * Used by the service point test, where zoom level decides whether points show.
     */
    private static final LatLng TRES_CRUCES = new LatLng(-34.8944, -56.1658);

    private GoogleMapsFragment fragment;

    @Before
    public void setUp() throws Exception {
        ShippedDatabase.install();
        ReplacementServer.start();
        // The clock is set before the fragment starts, so no request sees the server's own time.
        ReplacementServer.control("clock", "{\"time\": \"2026-12-16T10:00:00-03:00\"}");
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class);
        controller.get().setTheme(R.style.AppTheme);
        controller.setup();
        fragment = new GoogleMapsFragment();
        controller.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        // The map arrives asynchronously, and the tests need googleMap before they touch markers
        // or the camera.
        ShippedDatabase.waitFor(() -> fragment.googleMap != null);
    }

    /** The origin and destination as the place sheet's buttons set them. */
    private void tripBetween(LatLng origin, LatLng destination) {
        // Each show call follows its own setPendingPosition, so the origin is placed before the
        // destination's position is set.
        fragment.mapManager.setPendingPosition(origin.latitude, origin.longitude);
        fragment.mapManager.showOriginMarker();
        fragment.mapManager.setPendingPosition(destination.latitude, destination.longitude);
        fragment.mapManager.showDestinationMarker();
    }

    /**
     * Returns the first marker whose MarkerData tag equals the string. Markers with any other tag
     * object are skipped, and null means none matched.
     */
    private Marker markerTagged(String tag) {
        for (Marker marker : fragment.googleMap.getMarkersForTest()) {
            if (marker.getTag() instanceof MarkerData && tag.equals(((MarkerData) marker.getTag()).getTag())) {
                return marker;
            }
        }
        return null;
    }

    @Test
    public void aTripFindsItsDirectLinesWithTheirBusesAndElseItsTransfers() throws Exception {
        tripBetween(STOP_1003, STOP_1008);
        fragment.requestDirectRoute();
        // Both tagged markers must exist before the one tagged "1" can be tapped.
        ShippedDatabase.waitFor(() -> markerTagged("1") != null && markerTagged("2") != null);

        // Tapping the boarding stop lists its lines, each with its soonest bus.
        fragment.googleMap.clickMarkerForTest(markerTagged("1"));
        // Waits for the first item's mEta as well, since a soonest bus can come after the lines
        // are listed.
        ShippedDatabase.waitFor(() -> !fragment.directs.isEmpty() && ((DirectResultListItem) fragment.directs.get(0)).mEta != null);
        TreeSet<String> lines = new TreeSet<>();
        for (Object item : fragment.directs) {
            for (SelectionItem trip : ((DirectResultListItem) item).items) {
                lines.add(trip.origin.line);
            }
        }
        // The TreeSet drops duplicates and sorts, so the comparison ignores order and repeats.
        assertEquals("[17, 185]", lines.toString());

        // No direct line between these: the trips change once.
        tripBetween(STOP_1001, STOP_1009);
        fragment.requestTransshipmentRoute();
        ShippedDatabase.waitFor(() -> !fragment.pasadas.isEmpty());
        TransshipmentEntry first = (TransshipmentEntry) fragment.pasadas.get(0);
        assertEquals("121", first.firstLeg.line);

        // Far from every stop: the panel's empty message.
        tripBetween(new LatLng(-34.80, -56.30), new LatLng(-34.79, -56.31));
        fragment.requestDirectRoute();
        // snackbarText gives an empty string while no snackbar exists, which never equals the
        // message, so the wait keeps polling.
        ShippedDatabase.waitFor(() -> snackbarText().equals(fragment.getString(R.string.panel_title_empty)));
    }

    private String snackbarText() {
        TextView text = fragment.requireActivity().findViewById(com.google.android.material.R.id.snackbar_text);
        return text == null ? "" : text.getText().toString();
    }

    @Test
    public void walkingAndDrivingRoutesComeFromDirectionsAsPolylines() throws Exception {
        tripBetween(STOP_1003, STOP_1008);
        fragment.requestWalkingRoute();
        // polylinesByTag is cast to HashMap to reach containsKey; the wait ends once key "10" is
        // present.
        ShippedDatabase.waitFor(() -> ((HashMap<?, ?>) fragment.mapManager.polylinesByTag).containsKey("10"));
        int walked = fragment.googleMap.getPolylinesForTest().get(0).getPoints().size();
        // At least three points means a traced path rather than one straight segment.
        assertTrue(walked >= 3);

        fragment.requestDrivingRoute();
        // Exactly one polyline and no loading dialog means the walking line was replaced and the
        // request finished.
        ShippedDatabase.waitFor(() -> fragment.googleMap.getPolylinesForTest().size() == 1 && fragment.getLoadingDialog() == null);
        // The driving polyline has as many points as the walking one.
        assertEquals(walked, fragment.googleMap.getPolylinesForTest().get(0).getPoints().size());
    }

    @Test
    public void aTappedStopShowsItsBusesAndBecomesAFavourite() throws Exception {
        Marker stop = fragment.googleMap.addMarker(new MarkerOptions().position(STOP_1003));
        // The stop marker is made by hand, tagged "4" with a Stop at the same position, then
        // clicked like a real one.
        stop.setTag(new MarkerData("4", new Stop(1003, STOP_1003.latitude, STOP_1003.longitude)));
        fragment.googleMap.clickMarkerForTest(stop);
        // Both the filled transshipments and the cleared loading flag are needed before the
        // sheet's state is read.
        ShippedDatabase.waitFor(() -> !fragment.transshipments.isEmpty() && !fragment.getStopsLoading());
        // Its sheet opens (half way, or whole when its content is short), showing those buses and the star.
        assertNotEquals(BottomSheetBehavior.STATE_HIDDEN, fragment.getRtBottomSheet().getState());

        // The star saves the stop. A fresh store is then searched, and any entry with id 1003
        // passes.
        fragment.binding.mapRealtimeLayout.favoriteButton.performClick();
        boolean saved = false;
        for (Object favorite : new FavoriteStore(fragment.requireContext(), 2).getStops()) {
            saved |= ((FavoriteBusStop) favorite).getBusStopId() == 1003;
        }
        assertTrue(saved);
    }

    @Test
    public void servicePointsShowNearTheCameraOnlyWhenZoomedIn() throws Exception {
        fragment.binding.fabOptionsItemPremises.performClick();
        // Before the camera zooms in, turning service points on shows the zoom snackbar.
        assertNotNull(fragment.zoomSnackbar);

        // The move counts as a user gesture; at zoom 16 near this point, service point markers
        // load.
        fragment.googleMap.moveCameraByGestureForTest(CameraUpdateFactory.newLatLngZoom(TRES_CRUCES, 16f));
        ShippedDatabase.waitFor(() -> !fragment.mVisibleLocalsMarkers.markers.isEmpty());

        fragment.googleMap.moveCameraByGestureForTest(CameraUpdateFactory.newLatLngZoom(TRES_CRUCES, 12f));
        // Zooming out to 12 empties them again.
        ShippedDatabase.waitFor(() -> fragment.mVisibleLocalsMarkers.markers.isEmpty());
    }

    @Test
    public void aTappedPointIsNamedAfterItsNearestAddressAndSavedAsAFavouritePlace() throws Exception {
        // ProcessHelper turns the UTM string into latitude door[0] and longitude door[1].
        double[] door = new ProcessHelper(13).fromUtm("21 M 574010 6137040");
        fragment.onMapTapped(door[0], door[1]);
        TextView name = (TextView) fragment.binding.mapSelectedPlaceLayout.descTextView;
        // The name fills in asynchronously from the address lookup; only its prefix is checked.
        ShippedDatabase.waitFor(() -> name.getText().toString().startsWith("AV 18 DE JULIO"));

        fragment.binding.mapSelectedPlaceLayout.toggleFavButton.performClick();
        // A new store reads the file, as after a restart.
        FavoritePlace saved = (FavoritePlace) new FavoriteStore(fragment.requireContext(), 1).getPlaces().get(0);
        assertEquals(name.getText().toString(), saved.getDescription());
        // Within 1e-9 of the tapped latitude, so the saved place keeps the tap's position.
        assertEquals(door[0], saved.getLat(), 1e-9);

        // Renamed, the place stays a favourite under its new name.
        fragment.toggleFavoriteSelectedPlace();
        // Idling lets the dialog appear before it is fetched.
        shadowOf(Looper.getMainLooper()).idle();
        MaterialDialog rename = (MaterialDialog) ShadowDialog.getLatestDialog();
        DialogInputExtKt.getInputField(rename).setText("Casa");
        DialogActionExtKt.getActionButton(rename, WhichButton.POSITIVE).performClick();
        List<?> places = new FavoriteStore(fragment.requireContext(), 1).getPlaces();
        // Still one entry: the rename replaced the place rather than adding a second.
        assertEquals(1, places.size());
        assertEquals("Casa", ((FavoritePlace) places.get(0)).getDescription());

        // Far from every address the sheet shows the coordinates.
        fragment.onMapTapped(-34.80, -56.30);
        // With no address near, the coordinates are shown to six decimals.
        ShippedDatabase.waitFor(() -> name.getText().toString().equals("-34.800000, -56.300000"));
        // The earlier favourite survives a tap elsewhere.
        assertFalse(fragment.favoritePlacesManager.getPlaces().isEmpty());
    }

    /**
     * Detached and attached again, the tab rebuilds its view around its map; a pin asked for before
     * a map is ready is skipped.
     */
    @Test
    public void theMapOutlivesARebuiltViewAndAPinAskedForBeforeTheMapIsSkipped() throws Exception {
        FragmentManager manager = fragment.getParentFragmentManager();
        manager.beginTransaction().detach(fragment).commitNow();
        manager.beginTransaction().attach(fragment).commitNow();
        // After detach and attach, the same map layout is the first child of the rebuilt content.
        assertSame(fragment.getMapLayout(), fragment.binding.mainContent.getChildAt(0));

        GoogleMapsFragment early = new GoogleMapsFragment();
        manager.beginTransaction().add(android.R.id.content, early).commitNow();
        // There is no wait for early's map, so the camera call comes before it is ready.
        early.animateCameraTo(STOP_1003.latitude, STOP_1003.longitude, true);
        assertNull(early.selectedPlaceMarker);
    }
}
