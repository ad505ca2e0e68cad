/*
 * Given a tapped FavoriteBusStop, builds an Intent from the fragment's host activity to
 * BusStopTimetableActivity, lets that class put the stop's id in it, and starts it from the
 * fragment.
 */
package unnamed;

import android.content.Intent;

import com.lorlanix.stm.common.models.FavoriteBusStop;
import com.lorlanix.stm.stops.BusStopTimetableActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** A tapped favourite stop opens its next arrivals. */
public final class KindedCallback implements Function1 {
    public final int kind;
    public final FavoriteStopsFragment fragment;

    public KindedCallback(int kind, FavoriteStopsFragment fragment) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object stop) {
        // The argument must be a FavoriteBusStop, or the cast below throws ClassCastException.
        Intent intent = new Intent(this.fragment.getActivity(), BusStopTimetableActivity.class);
        BusStopTimetableActivity.fillIntent(intent, ((FavoriteBusStop) stop).getBusStopId());
        this.fragment.startActivity(intent);
        // A Function1 must return an object, so Unit.INSTANCE stands for no result.
        return Unit.INSTANCE;
    }
}
