package stubs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import androidx.fragment.app.FragmentActivity;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.maps.android.data.geojson.GeoJsonLayer;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The map jobs (6, 8, 9, 13) rest on this: the map is handed over, keeps what is put on it, and answers taps. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class MapStandInTest {
    @Test
    public void handsOverTheMapKeepsMarkersAndRoutesAndFiresListeners() throws Exception {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FrameLayout root = new FrameLayout(activity);
        root.setId(View.generateViewId());
        activity.setContentView(root);
        SupportMapFragment fragment = SupportMapFragment.newInstance();
        GoogleMap[] ready = new GoogleMap[1];
        fragment.getMapAsync(map -> ready[0] = map);
        activity.getSupportFragmentManager().beginTransaction().add(root.getId(), fragment).commitNow();
        assertNull(ready[0]);
        idle();
        GoogleMap map = ready[0];
        assertNotNull(map);

        int[] idles = {0};
        Marker[] tapped = new Marker[1];
        map.setOnCameraIdleListener(() -> idles[0]++);
        map.setOnMarkerClickListener(marker -> (tapped[0] = marker) != null);
        LatLng stop = new LatLng(-34.9055, -56.1913);
        map.moveCamera(CameraUpdateFactory.newLatLngZoom(stop, 16f));
        idle();
        assertEquals(1, idles[0]);
        assertTrue(map.getProjection().getVisibleRegion().latLngBounds.contains(stop));

        Marker marker = map.addMarker(new MarkerOptions().position(stop).title("stop"));
        map.clickMarkerForTest(marker);
        assertSame(marker, tapped[0]);
        assertEquals(1, map.getMarkersForTest().size());

        GeoJsonLayer route = new GeoJsonLayer(map, new JSONObject("{\"type\":\"LineString\",\"coordinates\":[[-56.19,-34.90],[-56.17,-34.89]]}"));
        route.getDefaultLineStringStyle().setColor(0xff0000ff);
        route.addLayerToMap();
        assertEquals(2, map.getPolylinesForTest().get(0).getPoints().size());
        route.removeLayerFromMap();
        assertTrue(map.getPolylinesForTest().isEmpty());
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
