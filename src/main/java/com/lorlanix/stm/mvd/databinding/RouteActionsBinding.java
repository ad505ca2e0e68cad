/*
 * Holds the six views of the trip-kind sheet in final fields, each set once from the constructor.
 * There is no inflate, lookup or root getter here.
 */
package com.lorlanix.stm.mvd.databinding;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

/** Views of map_route_actions_layout: the sheet of trip kinds between origin and destination. */
public final class RouteActionsBinding {
    public final FloatingActionButton actionItemDirect;
    public final FloatingActionButton actionItemDriving;
    public final FloatingActionButton actionItemTransshipment;
    public final FloatingActionButton actionItemWalking;
    public final ConstraintLayout bottomSheetRouteActions;
    public final FloatingActionButton closeRouteActionsButton;

    /**
     * Five parameters are FloatingActionButtons, so the compiler cannot catch two of them swapped.
     * The sheet's ConstraintLayout comes fifth, between walking and the close button.
     */
    public RouteActionsBinding(FloatingActionButton actionItemDirect, FloatingActionButton actionItemDriving, FloatingActionButton actionItemTransshipment, FloatingActionButton actionItemWalking, ConstraintLayout bottomSheetRouteActions, FloatingActionButton closeRouteActionsButton) {
        this.actionItemDirect = actionItemDirect;
        this.actionItemDriving = actionItemDriving;
        this.actionItemTransshipment = actionItemTransshipment;
        this.actionItemWalking = actionItemWalking;
        this.bottomSheetRouteActions = bottomSheetRouteActions;
        this.closeRouteActionsButton = closeRouteActionsButton;
    }
}
