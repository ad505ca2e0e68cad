package com.lorlanix.stm.mvd.databinding;

import android.view.View;
import android.widget.TextView;

/**
 * Views of map_selected_place_layout, the sheet of a tapped or searched place; MapBaseFragment
 * fills the fields one by one. root and placeDescription are the names MapMarkerListener and
 * RouteActionClickListener read.
 */
public final class SelectedPlaceBinding {
    public View editIcon;
    public View bottomSheet;
    public View closeButton;
    public View loadingView;
    public View descTextView;
    public View destinationButton;
    public View externalNavigationButton;
    public View originButton;
    public View saveTextView;
    public View toggleFavButton;

    /** The save/remove label, as RouteActionClickListener names it. */
    public TextView getFavoriteLabel() {
        return (TextView) saveTextView;
    }

    /** The rename icon, shown for a saved place. */
    public View getFavoriteIcon() {
        return editIcon;
    }

    public View getRoot() {
        return bottomSheet;
    }

    public TextView getPlaceDescription() {
        return (TextView) descTextView;
    }
}
