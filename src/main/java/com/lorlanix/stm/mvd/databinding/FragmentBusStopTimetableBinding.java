/*
 * Inflates the timetable fragment's layout and gathers its list, its empty message, a shimmer
 * placeholder and the timetable text. The constructor is private, so inflate is the only entry
 * point.
 */
package com.lorlanix.stm.mvd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.lorlanix.stm.mvd.R;

/** View binding of layout fragment_bus_stop_timetable. */
public final class FragmentBusStopTimetableBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final TextView empty;
    public final RecyclerView list;
    public final ShimmerFrameLayout shimmer;
    public final TextView timetableView;

    private FragmentBusStopTimetableBinding(LinearLayout rootView, TextView empty, RecyclerView list, ShimmerFrameLayout shimmer, TextView timetableView) {
        this.rootView = rootView;
        this.empty = empty;
        this.list = list;
        this.shimmer = shimmer;
        this.timetableView = timetableView;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Lookups use findViewById with no checks, so a missing id leaves its field null. The cast
     * expects the inflated layout itself, which LayoutInflater returns when attachToParent is
     * false. When it is true, LayoutInflater returns parent instead, and that is what gets cast.
     */
    public static FragmentBusStopTimetableBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_bus_stop_timetable, parent, attachToParent);
        return new FragmentBusStopTimetableBinding((LinearLayout) root, root.findViewById(R.id.empty), root.findViewById(R.id.list),
                root.findViewById(R.id.shimmer), root.findViewById(R.id.timetableView));
    }
}
