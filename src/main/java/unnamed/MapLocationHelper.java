/*
 * Moves a maps fragment's camera to its current location while the waiting indicator is still
 * shown, then fades that indicator out. Each step is guarded: the fragment must be at least
 * CREATED and have a view that contains the waiting view, and the map must exist. A missing
 * location skips the camera move and the log line but still starts the fade.
 */
package unnamed;

import android.util.Log;
import android.view.View;

import androidx.lifecycle.Lifecycle;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.lorlanix.stm.mvd.R;

public abstract class MapLocationHelper {
    public static final void centerOnLastKnownLocation(GoogleMapsFragment googleMapsFragment) {
        if (googleMapsFragment.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.CREATED)) {
            View view = googleMapsFragment.getView();
            if (view != null) {
                View waitingView = view.findViewById(R.id.waiting_location);
                if (waitingView != null) {
                    GoogleMap googleMap = googleMapsFragment.googleMap;
                    // Visibility 8 is GONE, so an indicator that is already gone stops both the
                    // camera move and the fade.
                    if (googleMap != null && waitingView.getVisibility() != 8) {
                        double[] currentLocation = googleMapsFragment.getCurrentLocation();
                        if (currentLocation != null) {
                            // Index 0 is used as latitude and index 1 as longitude, matching the
                            // LatLng constructor order.
                            googleMap.moveCamera(CameraUpdateFactory.newLatLng(new LatLng(currentLocation[0], currentLocation[1])));
                            String message = "LastKnowLocation " + currentLocation[0] + " " + currentLocation[1];
                            // Log level 3 is DEBUG; the message string has already been built
                            // whether or not it is logged.
                            if (Log.isLoggable("GoogleMapsFragment", 3)) {
                                Log.d("GoogleMapsFragment", message);
                            }
                        }
                        waitingView.animate().alpha(0.0f).setListener(new ViewAnimationListener(waitingView, 1));
                    }
                }
            }
        }
    }
}
