/*
 * Holds the widget options screen's views behind ViewBinding, filled in through the constructor by
 * a caller that has already found them. Nothing here inflates a layout or checks for null.
 */
package com.lorlanix.stm.mvd.databinding;

import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * The views of layout appwidget_activity_options, as WidgetOptionsActivity looks them up.
 */
public final class AppwidgetActivityOptionsBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final Button btnDayType;
    public final Button btnTime;
    public final Toolbar toolbar;
    public final LinearLayout loadingLayout;
    public final RecyclerView linesRecycler;
    public final TextView stopDescription;

    /**
     * Parameters follow the order in which the fields are declared, which is not alphabetical,
     * since toolbar comes before loadingLayout. Callers must match this signature.
     */
    public AppwidgetActivityOptionsBinding(LinearLayout rootView, Button btnDayType, Button btnTime, Toolbar toolbar,
            LinearLayout loadingLayout, RecyclerView linesRecycler, TextView stopDescription) {
        this.rootView = rootView;
        this.btnDayType = btnDayType;
        this.btnTime = btnTime;
        this.toolbar = toolbar;
        this.loadingLayout = loadingLayout;
        this.linesRecycler = linesRecycler;
        this.stopDescription = stopDescription;
    }

    /**
     * Returns the LinearLayout passed in as rootView.
     */
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
