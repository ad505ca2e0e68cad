package unnamed;

import android.os.RemoteException;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.internal.maps.zzah;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.RuntimeRemoteException;
import com.google.android.gms.tasks.OnFailureListener;
import com.lorlanix.stm.stops.AddStopMapActivity;

/**
 * Handles marker taps, a task that starts location updates, and location failures for
 * AddStopMapActivity.
 */
public final class StopMapClickListener implements GoogleMap.OnMarkerClickListener, GoogleMap.OnMapClickListener, ActivityTask, OnFailureListener {
    public final AddStopMapActivity activity;

    public StopMapClickListener(AddStopMapActivity addStopMapActivity) {
        this.activity = addStopMapActivity;
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        zzah delegate = marker.a;
        String[] permissions = AddStopMapActivity.locationPermissions;
        AddStopMapActivity addStopMapActivity = this.activity;
        String id;
        try {
            id = delegate.n();
        } catch (RemoteException e) {
            // RemoteException from the maps delegate is rethrown unchecked.
            throw new RuntimeRemoteException(e);
        }
        // The marker's string must parse as an int, or NumberFormatException is thrown. Parsing
        // normalises it, e.g. "007" → "7".
        addStopMapActivity.setStopId(Integer.valueOf(id).toString());
        try {
            delegate.J();
            // Returning true consumes the click, so the map's default marker handling does not
            // run.
            return true;
        } catch (RemoteException e2) {
            throw new RuntimeRemoteException(e2);
        }
    }

    @Override
    public void run() {
        String[] permissions = AddStopMapActivity.locationPermissions;
        AddStopMapActivity addStopMapActivity = this.activity;
        StopMapLocationUpdates.start(addStopMapActivity);
    }

    @Override
    public void onFailure(Exception exc) {
        AddStopMapActivity addStopMapActivity = this.activity;
        // The failure must be an ApiException, or this cast throws. Only status 8502 shows a
        // message; other codes are ignored.
        int statusCode = ((ApiException) exc).a.a;
        if (statusCode == 8502) {
            KeyboardUtils.showMessage(addStopMapActivity, "La ubicaci\u00f3n debe ser configurada desde la Configuraci\u00f3n de Android");
        }
    }
}
