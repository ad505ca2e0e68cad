/*
 * Serves three callbacks for the add-stop map screen: a marker tap selects the stop whose id is
 * the marker title, running the action calls the activity's enableMyLocation, and a failure shows
 * a message telling the user to configure location in the Android settings, but only when the
 * ApiException status code is 8502.
 */
package unnamed;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.tasks.OnFailureListener;
import com.lorlanix.stm.stops.AddStopMapActivity;

import io.reactivex.functions.Action;

public final class StopMapClickListener implements GoogleMap.OnMarkerClickListener, Action, OnFailureListener {
    public final AddStopMapActivity activity;

    public StopMapClickListener(AddStopMapActivity addStopMapActivity) {
        this.activity = addStopMapActivity;
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        String[] permissions = AddStopMapActivity.locationPermissions;
        AddStopMapActivity addStopMapActivity = this.activity;
        String id = marker.getTitle();
        // Integer.valueOf throws NumberFormatException for a null or non-numeric title; parsing
        // and printing again turns text such as "007" into "7".
        addStopMapActivity.setStopId(Integer.valueOf(id).toString());
        marker.showInfoWindow();
        // Returning true marks the click as handled, so the map skips its default marker behavior.
        return true;
    }

    @Override
    public void run() {
        String[] permissions = AddStopMapActivity.locationPermissions;
        AddStopMapActivity addStopMapActivity = this.activity;
        addStopMapActivity.enableMyLocation();
    }

    @Override
    public void onFailure(Exception exc) {
        AddStopMapActivity addStopMapActivity = this.activity;
        // Every failure is cast to ApiException; any other exception type throws
        // ClassCastException here.
        int statusCode = ((ApiException) exc).getStatusCode();
        if (statusCode == 8502) {
            KeyboardUtils.showMessage(addStopMapActivity, "La ubicaci\u00f3n debe ser configurada desde la Configuraci\u00f3n de Android");
        }
    }
}
