/*
 * Each time the map camera settles, reads the visible bounds and queries the stops inside them on
 * an IO thread, then hands the result to the activity's marker callback on the main thread.
 */
package unnamed;

import com.google.android.gms.maps.GoogleMap;
import com.lorlanix.stm.stops.AddStopMapActivity;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/** When the map stops moving, the stops inside its visible bounds get markers (AddStopMapCallback 3). */
public final class CameraIdleListener implements GoogleMap.OnCameraIdleListener {
    public final AddStopMapActivity activity;

    public CameraIdleListener(AddStopMapActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCameraIdle() {
        AddStopMapActivity activity = this.activity;
        // The bounds must be read here on the main thread, as GoogleMap requires. Each idle starts
        // a new query without cancelling earlier ones, and errors go to the second handler instead
        // of going unhandled.
        activity.subscriptions.add(Single.fromCallable(new StmQueryCallable(activity, 0, activity.map.getProjection().getVisibleRegion().latLngBounds))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new FunctionAdapter<>(3, new AddStopMapCallback(activity, 3)), new FunctionAdapter<>(0, new LambdaFunction(0))));
    }
}
