/*
 * Reruns a failed load when its retry action is clicked. The listener holds the failed observer
 * and reads everything it needs back from it.
 */
package unnamed;

import android.view.View;

import com.lorlanix.stm.stops.BusStopTimetableActivity;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * A failed load's snackbar "retry": kind 0 loads the stop's timetable again (TimetableObserver),
 * kind 1 its stop state (StopStateObserver).
 */
public final class RetryClickListener implements View.OnClickListener {
    public final Object failed;
    public final int kind;

    public RetryClickListener(Object failed, int kind) {
        this.failed = failed;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        // Kind 0 only reloads through the owning timetable activity.
        if (this.kind == 0) {
            ((BusStopTimetableActivity) ((TimetableObserver) this.failed).getOwner()).loadTimetable();
            return;
        }
        StopStateObserver failed = (StopStateObserver) this.failed;
        // Kind 1 subscribes a new observer, carrying the failed one's activity, source and
        // favourite flag, to that source. The work runs on io with results on the main thread, and
        // the observer is then registered with the activity.
        StopStateObserver observer = new StopStateObserver(failed.getActivity(), failed.getRetryCallback(), failed.isFavorite());
        ((Single) failed.getRetryCallback()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
        failed.getActivity().disposables.add(observer);
    }
}
