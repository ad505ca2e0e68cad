package unnamed;

import android.widget.Button;

import com.afollestad.materialdialogs.MaterialDialog;
import com.lorlanix.stm.lines.BusLineTimetableActivity;

import java.util.Calendar;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * The time picked in a timetable's time dialog. kind 0: the line timetable, which shows the time
 * and refilters its table from it.
 */
public final class TimePickedCallback implements Function2<MaterialDialog, Calendar, Unit> {
    public final int kind;
    public final Object owner;

    public TimePickedCallback(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public Unit invoke(MaterialDialog dialog, Calendar time) {
        BusLineTimetableActivity.TimetableFragment fragment = (BusLineTimetableActivity.TimetableFragment) owner;
        fragment.hour = time.get(Calendar.HOUR_OF_DAY);
        fragment.minute = time.get(Calendar.MINUTE);
        ((Button) fragment.binding.third).setText(String.format("%02d:%02d", fragment.hour, fragment.minute));
        fragment.loadTimetable();
        return Unit.INSTANCE;
    }
}
