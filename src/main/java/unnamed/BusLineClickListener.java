/*
 * Click listener shared by two buttons of a bus-line timetable fragment, with the button chosen by
 * clickType. Type 0 flips the direction between IDA and VUELTA, shows it on the button, clears and
 * reloads the timetable, then logs the change. Any other type opens a time-picker dialog preset to
 * the fragment's hour and minute and logs the press.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.Button;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.callbacks.DialogCallbackExtKt;
import com.lorlanix.stm.common.models.Way;
import com.lorlanix.stm.lines.BusLineTimetableActivity;

import java.util.Calendar;

import kotlin.Pair;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;

public final class BusLineClickListener implements View.OnClickListener {
    public final int clickType;
    public final BusLineTimetableActivity.TimetableFragment listener;

    @Override
    public final void onClick(View button) {
        switch (this.clickType) {
            case 0:
                BusLineTimetableActivity.TimetableFragment busLineTimetableFragment = listener;
                Intrinsics.checkNotNullParameter(busLineTimetableFragment, "this$0");
                Way way = busLineTimetableFragment.way;
                Way ida = Way.IDA;
                
                // Anything other than IDA, including a null way, switches to IDA; only IDA
                // switches to VUELTA.
                if (way == ida) {
                    busLineTimetableFragment.way = Way.VUELTA;
                } else {
                    busLineTimetableFragment.way = ida;
                }

                TimetableBinding ttb = busLineTimetableFragment.binding;
                Intrinsics.checkNotNull(ttb);
                Way way2 = busLineTimetableFragment.way;
                Intrinsics.checkNotNull(way2);
                String textWay = way2.toString();
                ((Button) ttb.fourth).setText(textWay);
                // Cleared before loadTimetable so that the timetable held for the old direction is
                // not left in place.
                busLineTimetableFragment.timetable = null;
                busLineTimetableFragment.loadTimetable();
                String wayStr = String.valueOf(busLineTimetableFragment.way);
                Analytics2.logEvent(
                    "bl_way_changed", MapsKt.hashMapOf(new Pair("way", wayStr))
                );
                break;
            default:
                BusLineTimetableActivity.TimetableFragment self = listener;
                Intrinsics.checkNotNullParameter(self, "this$0");
                Context context = self.requireContext();
                MaterialDialog builder = new MaterialDialog(context, MaterialDialog.getDEFAULT_BEHAVIOR());
                // LambdaFunction kinds 2 and 3 are attached as the dismiss callback and the
                // negative-button callback.
                LambdaFunction pos = new LambdaFunction(2);
                DialogCallbackExtKt.onDismiss(builder, pos);
                pos = new LambdaFunction(3);
                builder.negativeButton(null, null, pos);
                Calendar now = Calendar.getInstance();
                // Calendar fields 11 and 12 are HOUR_OF_DAY and MINUTE, so the picker opens at the
                // fragment's saved time in 24-hour form.
                now.set(11, self.hour);
                now.set(12, self.minute);
                // The picked time is delivered to TimePickedCallback kind 0, which is bound to the
                // fragment.
                TimePickedCallback timePickedCallback = new TimePickedCallback(0, self);
                WidgetUtils.setupTimePicker(builder, now, timePickedCallback);
                // Shown only after the dismiss, negative-button and time-picked callbacks are
                // attached.
                builder.show();
                Analytics2.logEvent("bl_time_pressed");
        }
    }

    public BusLineClickListener(BusLineTimetableActivity.TimetableFragment fragment, int type) {
        this.clickType = type;
        this.listener = fragment;
    }
}
