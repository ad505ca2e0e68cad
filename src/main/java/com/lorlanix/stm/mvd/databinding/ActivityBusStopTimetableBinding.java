/*
 * Inflates the bus stop timetable screen and gathers its views. The constructor is private, so
 * inflate is the only way to build one. The inputs subview is wrapped in its own
 * BusStopTimetableInputsBinding, so its buttons are reached through the inputs field rather than
 * directly.
 */
package com.lorlanix.stm.mvd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.google.android.gms.ads.AdView;
import com.lorlanix.stm.mvd.R;

/** View binding of layout activity_bus_stop_timetable. */
public final class ActivityBusStopTimetableBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final View adShadow;
    public final AdView adView;
    public final FrameLayout container;
    public final BusStopTimetableInputsBinding inputs;
    public final Toolbar toolbar;

    private ActivityBusStopTimetableBinding(LinearLayout rootView, View adShadow, AdView adView, FrameLayout container, BusStopTimetableInputsBinding inputs, Toolbar toolbar) {
        this.rootView = rootView;
        this.adShadow = adShadow;
        this.adView = adView;
        this.container = container;
        this.inputs = inputs;
        this.toolbar = toolbar;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and without attaching, so the caller must set getRoot as the content
     * itself. Ids that findViewById cannot find are stored as null. If inputs is missing, bind
     * throws a NullPointerException when it calls findViewById on it, and a top view that is not a
     * LinearLayout throws ClassCastException.
     */
    public static ActivityBusStopTimetableBinding inflate(LayoutInflater inflater) {
        View root = inflater.inflate(R.layout.activity_bus_stop_timetable, null, false);
        return new ActivityBusStopTimetableBinding((LinearLayout) root, root.findViewById(R.id.adShadow), root.findViewById(R.id.adView),
                root.findViewById(R.id.container), BusStopTimetableInputsBinding.bind(root.findViewById(R.id.inputs)), root.findViewById(R.id.toolbar));
    }
}
