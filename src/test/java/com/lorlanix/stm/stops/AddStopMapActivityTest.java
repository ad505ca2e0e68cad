/*
 * Robolectric tests of the stop picker on the shipped database, which ShippedDatabase installs
 * before each test. setUp waits until the activity's map is ready. Tests then either move the
 * camera and tap a marker, or type a number and press the add button. A found stop finishes the
 * activity with RESULT_OK and its number under STOP_ID. pendingRequests is read as a map from stop
 * number to marker, filled only for stops in view.
 */
package com.lorlanix.stm.stops;

import static com.lorlanix.stm.testing.ShippedDatabase.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.lorlanix.stm.mvd.R;
import com.lorlanix.stm.testing.ShippedDatabase;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Picking a stop on the map (its marker) or by its number. */
@RunWith(RobolectricTestRunner.class)
public class AddStopMapActivityTest {
    private AddStopMapActivity picker;

    @Before
    public void setUp() throws Exception {
        ShippedDatabase.install();
        picker = Robolectric.buildActivity(AddStopMapActivity.class).setup().get();
        // The map is ready later than the activity; the tests use picker.map directly, so they
        // need it non-null.
        waitFor(() -> picker.map != null);
    }

    private void add(String number) throws Exception {
        picker.getBinding().stopId.setText(number);
        picker.getBinding().addStopButton.performClick();
    }

    @Test
    public void aTappedMarkerIsTheStopReturned() throws Exception {
        // Centres the view near stop 1003 at zoom 16; markers for stops in view are added
        // afterwards, so the next line waits for one.
        picker.map.moveCameraByGestureForTest(CameraUpdateFactory.newLatLngZoom(new LatLng(-34.9058, -56.1883), 16f));
        waitFor(() -> picker.pendingRequests.get(1003) != null);
        // Only the stops in view get a marker; 1010 lies far out of it.
        assertNull(picker.pendingRequests.get(1010));
        // Tapping the marker only fills the number field; the add button is what returns the stop.
        picker.map.clickMarkerForTest((Marker) picker.pendingRequests.get(1003));
        assertEquals("1003", picker.getBinding().stopId.getText().toString());

        picker.getBinding().addStopButton.performClick();
        waitFor(() -> picker.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        assertEquals(1003, shadowOf(picker).getResultIntent().getIntExtra("STOP_ID", -1));
    }

    @Test
    public void aNumberNotInTheDatabaseIsNotFound() throws Exception {
        // For an unknown number, the error is set on the layout and the activity stays open.
        add("99999");
        waitFor(() -> picker.getBinding().stopIdLayout.getError() != null);
        assertEquals(picker.getString(R.string.add_stop_map_stop_not_found), picker.getBinding().stopIdLayout.getError().toString());
        assertFalse(picker.isFinishing());

        // Typing again clears the message; a number with spaces around it is still found.
        add(" 1005 ");
        assertNull(picker.getBinding().stopIdLayout.getError());
        waitFor(() -> picker.isFinishing());
        assertEquals(1005, shadowOf(picker).getResultIntent().getIntExtra("STOP_ID", -1));
    }
}
