/*
 * Serves both WidgetOptionsActivity pickers: onClick builds a MaterialDialog and registers this
 * same object as its callback. The dialog then calls the two-argument invoke with a picked time or
 * the three-argument one with a list choice, and each writes straight into the activity's fields
 * and views.
 */
package unnamed;

import android.view.View;
import android.widget.Button;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.list.DialogSingleChoiceExtKt;
import com.lorlanix.stm.appwidget.WidgetOptionsActivity;
import com.lorlanix.stm.mvd.R;

import java.util.Calendar;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

/**
 * WidgetOptionsActivity's pickers: kind 0 the day type (a single-choice list of R.array.day_type),
 * kind 1 the time (HH:mm). The choice is kept in the activity until save is pressed.
 */
public final class ClickListener implements View.OnClickListener, Function2, Function3 {
    public final WidgetOptionsActivity activity;
    public final int kind;

    public ClickListener(WidgetOptionsActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        MaterialDialog dialog = new MaterialDialog(activity, MaterialDialog.getDEFAULT_BEHAVIOR());
        if (kind == 0) {
            // activity.dayType marks the current choice as preselected, and this is called back
            // with the position picked.
            DialogSingleChoiceExtKt.listItemsSingleChoice(dialog, R.array.day_type, null, null, activity.dayType, false, 0, 0, this);
        } else {
            Calendar calendar = Calendar.getInstance();
            // The picker opens at the stored hour and minute; the date and seconds stay at the
            // current time and are not used.
            calendar.set(Calendar.HOUR_OF_DAY, activity.selectedHour);
            calendar.set(Calendar.MINUTE, activity.selectedMinute);
            WidgetUtils.setupTimePicker(dialog, calendar, this);
        }
        dialog.show();
    }

    /** The time picked (kind 1). */
    @Override
    public final Object invoke(Object dialog, Object time) {
        activity.selectedHour = ((Calendar) time).get(Calendar.HOUR_OF_DAY);
        activity.selectedMinute = ((Calendar) time).get(Calendar.MINUTE);
        // %02d pads both parts, so hour 9 and minute 5 show as 09:05.
        activity.binding.btnTime.setText(String.format("%02d:%02d", activity.selectedHour, activity.selectedMinute));
        return Unit.INSTANCE;
    }

    /** The day type picked (kind 0). */
    @Override
    public final Object invoke(Object dialog, Object index, Object text) {
        // The boxed position within R.array.day_type goes to setDayType; the item's text is
        // ignored.
        activity.setDayType((Integer) index);
        return Unit.INSTANCE;
    }
}
