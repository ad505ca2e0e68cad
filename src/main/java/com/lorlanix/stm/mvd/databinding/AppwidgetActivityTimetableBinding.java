package com.lorlanix.stm.mvd.databinding;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * The views of layout appwidget_activity_timetable, as TimetableListActivity looks them up:
 * appwidget_state is the subtitle, appwidget_stop_description the title, recyclerView the list.
 */
public final class AppwidgetActivityTimetableBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final TextView subtitleView;
    public final TextView titleView;
    public final RecyclerView listView;

    public AppwidgetActivityTimetableBinding(LinearLayout rootView, TextView subtitleView, TextView titleView,
            RecyclerView listView) {
        this.rootView = rootView;
        this.subtitleView = subtitleView;
        this.titleView = titleView;
        this.listView = listView;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
