/*
 * Receives the time chosen in the stop timetable's dialog, stores its hour and minute on
 * BusStopTimetableActivity, shows them on the time input, then reloads the timetable.
 */
package unnamed;

import com.afollestad.materialdialogs.MaterialDialog;
import com.lorlanix.stm.stops.BusStopTimetableActivity;

import java.util.Calendar;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/** The stop timetable's picked time: kept, shown on the time button ("HH:mm"), and loaded. */
public final class TimePickerCallback implements Function2 {
    public final int kind;
    public final BusStopTimetableActivity activity;

    public TimePickerCallback(int kind, BusStopTimetableActivity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object dialog, Object time) {
        Calendar calendar = (Calendar) time;
        this.activity.hour = calendar.get(Calendar.HOUR_OF_DAY);
        this.activity.minute = calendar.get(Calendar.MINUTE);
        this.activity.binding.inputs.time.setText(String.format("%02d:%02d", this.activity.hour, this.activity.minute));
        this.activity.loadTimetable();
        return Unit.INSTANCE;
    }
}
