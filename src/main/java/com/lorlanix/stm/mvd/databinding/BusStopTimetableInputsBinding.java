/*
 * Wraps the timetable screen's input row: the line, day type and time buttons, a "now" check, and
 * the nonRealTimeInputs container. The constructor is private, so the only way to build one is
 * bind on a view that is already inflated. ActivityBusStopTimetableBinding does this for its
 * inputs id.
 */
package com.lorlanix.stm.mvd.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.lorlanix.stm.mvd.R;

/** View binding of layout bus_stop_timetable_inputs. */
public final class BusStopTimetableInputsBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final Button dayType;
    public final Button line;
    public final LinearLayout nonRealTimeInputs;
    public final CheckedTextView nowCheckbox;
    public final Button time;

    private BusStopTimetableInputsBinding(LinearLayout rootView, Button dayType, Button line, LinearLayout nonRealTimeInputs, CheckedTextView nowCheckbox, Button time) {
        this.rootView = rootView;
        this.dayType = dayType;
        this.line = line;
        this.nonRealTimeInputs = nonRealTimeInputs;
        this.nowCheckbox = nowCheckbox;
        this.time = time;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Uses plain findViewById with no checks, so a missing id leaves its field null instead of
     * throwing. A null rootView throws NullPointerException at the first lookup, and a root that
     * is not a LinearLayout throws ClassCastException.
     */
    public static BusStopTimetableInputsBinding bind(View rootView) {
        return new BusStopTimetableInputsBinding((LinearLayout) rootView, rootView.findViewById(R.id.dayType), rootView.findViewById(R.id.line),
                rootView.findViewById(R.id.nonRealTimeInputs), rootView.findViewById(R.id.nowCheckbox), rootView.findViewById(R.id.time));
    }
}
