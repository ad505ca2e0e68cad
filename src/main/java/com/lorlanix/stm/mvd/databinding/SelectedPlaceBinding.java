package com.lorlanix.stm.mvd.databinding;

import android.view.View;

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

    public View getRoot() {
        return bottomSheet;
    }

    public View getPlaceDescription() {
        return descTextView;
    }
}
