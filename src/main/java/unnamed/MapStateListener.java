/*
 * A camera-move listener for AddStopMapActivity's map: when a move starts from a user gesture and
 * some view holds focus, the keyboard is hidden; moves started by animations or by code leave it
 * open.
 */
package unnamed;

import android.view.View;

import com.google.android.gms.maps.GoogleMap;
import com.lorlanix.stm.stops.AddStopMapActivity;

/** A map moved by the user's gesture closes the keyboard. */
public final class MapStateListener implements GoogleMap.OnCameraMoveStartedListener {
    public final GoogleMap map;
    public final int kind;
    public final AddStopMapActivity activity;

    public MapStateListener(GoogleMap map, int kind, AddStopMapActivity activity) {
        this.map = map;
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void onCameraMoveStarted(int reason) {
        View focus = this.activity.getCurrentFocus();
        if (reason == REASON_GESTURE && focus != null) {
            KeyboardUtils.hideKeyboard(this.activity, focus);
        }
    }
}
