/*
 * Click handler shared by two controls of BusStopTimetableActivity, with mode choosing the action.
 * Mode 0 opens a MaterialDialog time picker preset to the activity's hour and minute, passes the
 * pick to TimePickerCallback 1 and logs bs_time_pressed. Any other mode flips the activity's
 * realTime flag, syncs the now checkbox, animates the manual-time inputs and the timetable view,
 * reloads the timetable and logs the new checkbox state. That branch needs the activity binding to
 * be set, and throws the uninitialized-property exception otherwise.
 */
package unnamed;

import android.view.View;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorlanix.stm.mvd.databinding.ActivityBusStopTimetableBinding;
import com.lorlanix.stm.mvd.databinding.FragmentBusStopTimetableBinding;
import com.lorlanix.stm.stops.BusStopTimetableActivity;

import java.util.Calendar;
import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.ModalDialog;
import com.afollestad.materialdialogs.callbacks.DialogCallbackExtKt;
import com.afollestad.materialdialogs.datetime.TimePickerExtKt;
import kotlin.Pair;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;

public final class TimetableClickListener implements View.OnClickListener {
    /**
     * 0 selects the time-picker branch, and every other value selects the real-time toggle.
     */
    public final int mode;
    public final BusStopTimetableActivity activity;

    public TimetableClickListener(BusStopTimetableActivity busStopTimetableActivity, int i) {
        this.mode = i;
        this.activity = busStopTimetableActivity;
    }

    @Override
    public final void onClick(View view) {
        BusStopTimetableActivity busStopTimetableActivity = this.activity;
        switch (this.mode) {
            case 0:
                Intrinsics.checkNotNullParameter(busStopTimetableActivity, "this$0");
                MaterialDialog dialogBuilder = new MaterialDialog(busStopTimetableActivity, ModalDialog.INSTANCE);
                // The dismiss and negative-button callbacks are LambdaFunction instances 6 and 7,
                // whose behavior LambdaFunction defines.
                DialogCallbackExtKt.onDismiss(dialogBuilder, new LambdaFunction(6));
                dialogBuilder.negativeButton(null, null, new LambdaFunction(7));
                Calendar instance = Calendar.getInstance();
                // Calendar fields 11 and 12 take the stored hour and minute, so the picker opens
                // at the activity's saved time and not the current one.
                instance.set(11, busStopTimetableActivity.hour);
                instance.set(12, busStopTimetableActivity.minute);
                TimePickerExtKt.timePicker(dialogBuilder, instance, false, false, new TimePickerCallback(1, busStopTimetableActivity));
                dialogBuilder.show();
                Analytics2.logEvent("bs_time_pressed");
                return;
            default:
                Intrinsics.checkNotNullParameter(busStopTimetableActivity, "this$0");
                // The flag is flipped first so that every later step in this branch reads the new
                // value.
                busStopTimetableActivity.realTime = !busStopTimetableActivity.realTime;
                ActivityBusStopTimetableBinding activityBinding = busStopTimetableActivity.binding;
                if (activityBinding != null) {
                    // Setting the checkbox instead of toggling it keeps it equal to realTime
                    // whatever its previous state.
                    activityBinding.inputs.nowCheckbox.setChecked(busStopTimetableActivity.realTime);
                    if (busStopTimetableActivity.realTime) {
                        ActivityBusStopTimetableBinding activityBinding2 = busStopTimetableActivity.binding;
                        if (activityBinding2 != null) {
                            LinearLayout linearLayout = activityBinding2.inputs.nonRealTimeInputs;
                            // Real time on: the manual inputs get
                            // ComponentFactory.startHeightAnimation with the resource duration,
                            // and the timetable view grows as below.
                            ComponentFactory.startHeightAnimation(linearLayout, busStopTimetableActivity.getResources().getInteger(17694720));
                            TimetableFragment timetableFragment = busStopTimetableActivity.timetableFragment;
                            if (timetableFragment != null) {
                                FragmentBusStopTimetableBinding timetableBinding = timetableFragment.binding;
                                // Once the fragment is set its binding must exist, and
                                // checkNotNull throws otherwise.
                                Intrinsics.checkNotNull(timetableBinding);
                                TextView textView = timetableBinding.timetableView;
                                int integer = timetableFragment.getResources().getInteger(17694720);
                                // The height before re-measuring is the animation start, and the
                                // change after measure is how far to grow. For example, 120 before
                                // and 300 after gives 180; a change of 0 skips the animation.
                                int measuredHeight = textView.getMeasuredHeight();
                                textView.measure(-1, -2);
                                int measuredHeight2 = textView.getMeasuredHeight() - measuredHeight;
                                if (measuredHeight2 != 0) {
                                    // Height is reset to 0 and the view made visible before
                                    // HeightChangeAnimation receives the start height and the
                                    // change to apply.
                                    textView.getLayoutParams().height = 0;
                                    textView.setVisibility(View.VISIBLE);
                                    HeightChangeAnimation heightChangeAnimation = new HeightChangeAnimation(textView, measuredHeight, measuredHeight2);
                                    heightChangeAnimation.setDuration((long) integer);
                                    textView.startAnimation(heightChangeAnimation);
                                }
                            }
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                    } else {
                        // Real time off mirrors the on branch: the manual inputs grow by their
                        // measured change, and the timetable view gets startHeightAnimation.
                        ActivityBusStopTimetableBinding activityBinding3 = busStopTimetableActivity.binding;
                        if (activityBinding3 != null) {
                            LinearLayout linearLayout2 = activityBinding3.inputs.nonRealTimeInputs;
                            int integer2 = busStopTimetableActivity.getResources().getInteger(17694720);
                            int measuredHeight3 = linearLayout2.getMeasuredHeight();
                            linearLayout2.measure(-1, -2);
                            int measuredHeight4 = linearLayout2.getMeasuredHeight() - measuredHeight3;
                            if (measuredHeight4 != 0) {
                                linearLayout2.getLayoutParams().height = 0;
                                linearLayout2.setVisibility(View.VISIBLE);
                                HeightChangeAnimation heightChangeAnimation2 = new HeightChangeAnimation(linearLayout2, measuredHeight3, measuredHeight4);
                                heightChangeAnimation2.setDuration((long) integer2);
                                linearLayout2.startAnimation(heightChangeAnimation2);
                            }
                            TimetableFragment timetableFragment2 = busStopTimetableActivity.timetableFragment;
                            if (timetableFragment2 != null) {
                                FragmentBusStopTimetableBinding timetableBinding2 = timetableFragment2.binding;
                                Intrinsics.checkNotNull(timetableBinding2);
                                TextView textView2 = timetableBinding2.timetableView;
                                ComponentFactory.startHeightAnimation(textView2, timetableFragment2.getResources().getInteger(17694720));
                            }
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                    }
                    // This runs after the flag and views are updated, so loadTimetable sees the
                    // new realTime value.
                    busStopTimetableActivity.loadTimetable();
                    ActivityBusStopTimetableBinding activityBinding4 = busStopTimetableActivity.binding;
                    if (activityBinding4 != null) {
                        // The logged value is read back from the checkbox, which was set from
                        // realTime above, and sent as the string "true" or "false".
                        Analytics2.logEvent("bs_realtime_changed", MapsKt.mapOf(new Pair("real_time", activityBinding4.inputs.nowCheckbox.isChecked() ? "true" : "false")));
                        return;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                } else {
                    // Reached only when the binding was never assigned;
                    // throwUninitializedPropertyAccessException always throws, so throw null never
                    // runs.
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
        }
    }
}
