/*
 * Holds the add-stop map screen's five views behind the ViewBinding interface. There is no inflate
 * or bind factory: the caller finds each view, then builds the binding through the constructor.
 */
package com.lorlanix.stm.mvd.databinding;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/** View binding of layout activity_add_stop_map (AddStopMapActivity looks the views up itself). */
public final class ActivityAddStopMapBinding implements ViewBinding {
    public final CoordinatorLayout root;
    public final ExtendedFloatingActionButton addStopButton;
    public final FloatingActionButton goToMyLocation;
    public final TextInputEditText stopId;
    public final TextInputLayout stopIdLayout;

    /**
     * No null checks are made, so a view the caller could not find is stored as null.
     */
    public ActivityAddStopMapBinding(CoordinatorLayout root, ExtendedFloatingActionButton addStopButton, FloatingActionButton goToMyLocation, TextInputEditText stopId, TextInputLayout stopIdLayout) {
        this.root = root;
        this.addStopButton = addStopButton;
        this.goToMyLocation = goToMyLocation;
        this.stopId = stopId;
        this.stopIdLayout = stopIdLayout;
    }

    /**
     * Returns the same CoordinatorLayout that was passed in as root, never a new view.
     */
    @Override
    public CoordinatorLayout getRoot() {
        return root;
    }
}
