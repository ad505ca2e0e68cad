/*
 * Holds the stop sheet's views in final fields filled from the constructor's eight arguments, with
 * no lookups of its own. Four of those views are also stored under a second name, and root and
 * stateContainer both point at the sheet. Each alias and its original are therefore one view
 * object, so a change made through either name shows in both.
 */
package com.lorlanix.stm.mvd.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

/**
 * Views of map_realtime_layout, the sheet of a tapped stop: its lines and their next buses.
 * stateContainer (the sheet, which carries the StopState tag), arrivalsRecycler, chooseLinesButton
 * and shimmerLayout are the names MapMarkerListener and RouteActionClickListener read.
 */
public final class MapRealtimeLayoutBinding {
    public final FloatingActionButton favoriteButton;
    public final LinearLayout rtBottomSheet;
    public final MaterialProgressBar rtBottomSheetLoadingView;
    public final View rtBottomSheetLoadingViewPlaceholder;
    public final Button rtBuslineFilterButton;
    public final FloatingActionButton rtFabBottomSheet;
    public final RecyclerView rtRecyclerView;
    public final ShimmerFrameLayout shimmerViewContainer;
    public final LinearLayout root;
    public final LinearLayout stateContainer;
    public final RecyclerView arrivalsRecycler;
    public final Button chooseLinesButton;
    public final ShimmerFrameLayout shimmerLayout;

    /**
     * favoriteButton and rtFabBottomSheet share a type, and rtBottomSheetLoadingViewPlaceholder
     * accepts any View, so a swapped argument still compiles; callers must keep this exact order.
     */
    public MapRealtimeLayoutBinding(FloatingActionButton favoriteButton, LinearLayout rtBottomSheet, MaterialProgressBar rtBottomSheetLoadingView, View rtBottomSheetLoadingViewPlaceholder, Button rtBuslineFilterButton, FloatingActionButton rtFabBottomSheet, RecyclerView rtRecyclerView, ShimmerFrameLayout shimmerViewContainer) {
        this.favoriteButton = favoriteButton;
        this.rtBottomSheet = rtBottomSheet;
        this.rtBottomSheetLoadingView = rtBottomSheetLoadingView;
        this.rtBottomSheetLoadingViewPlaceholder = rtBottomSheetLoadingViewPlaceholder;
        this.rtBuslineFilterButton = rtBuslineFilterButton;
        this.rtFabBottomSheet = rtFabBottomSheet;
        this.rtRecyclerView = rtRecyclerView;
        this.shimmerViewContainer = shimmerViewContainer;
        // root and stateContainer both take rtBottomSheet, so the sheet's LinearLayout is also the
        // root of this group.
        this.root = rtBottomSheet;
        this.stateContainer = rtBottomSheet;
        this.arrivalsRecycler = rtRecyclerView;
        this.chooseLinesButton = rtBuslineFilterButton;
        this.shimmerLayout = shimmerViewContainer;
    }
}
