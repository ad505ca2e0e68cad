/*
 * Dispatches AddStopMapActivity's button taps by the kind set at construction. 0 asks for location
 * permission and 1 runs the stop lookup chain. Any other value centres the map on the last
 * location, or asks for location when none is known.
 */
package unnamed;

import android.view.View;

import androidx.core.app.ActivityCompat;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.model.LatLng;
import com.lorlanix.stm.stops.AddStopMapActivity;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * AddStopMapActivity's buttons: 0 the permission rationale's OK asks for location, 1 "add" looks
 * the typed stop up (AddStopMapCallback 0, then 1 or 2), 2 "my location" moves the map there or,
 * with no location yet, asks for it.
 */
public final class ActivityClickListener implements View.OnClickListener {
    public final AddStopMapActivity activity;
    public final int kind;

    public ActivityClickListener(AddStopMapActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        AddStopMapActivity activity = this.activity;
        switch (this.kind) {
            case 0:
                // 1 is the request code that comes back with this permission request's result.
                ActivityCompat.requestPermissions(activity, AddStopMapActivity.locationPermissions, 1);
                return;
            case 1:
                // The stop id text is read at click time. The chain runs on the io scheduler and
                // delivers on the main thread: success goes to AddStopMapCallback 1 and errors to
                // 2. Adding the Disposable to subscriptions lets the activity dispose of it later.
                activity.subscriptions.add(Observable.just(String.valueOf(activity.getBinding().stopId.getText()))
                        .map(new FunctionAdapter<>(1, new LambdaFunction(1)))
                        .flatMap(new FunctionAdapter<>(0, new AddStopMapCallback(activity, 0)))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new FunctionAdapter<>(1, new AddStopMapCallback(activity, 1)), new FunctionAdapter<>(2, new AddStopMapCallback(activity, 2))));
                return;
            default:
                double[] coordinates = activity.getLastLocationCoordinates();
                // Without a known location or a ready map there is nothing to animate, so
                // permission is requested instead.
                if (coordinates == null || activity.map == null) {
                    activity.requestLocationPermission();
                    return;
                }
                // Index 0 is used as latitude and index 1 as longitude, at zoom 16.
                activity.map.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(coordinates[0], coordinates[1]), 16f));
        }
    }
}
