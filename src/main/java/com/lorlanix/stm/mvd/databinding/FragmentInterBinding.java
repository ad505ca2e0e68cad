/*
 * Inflates or binds fragment_inter, checking that all six child views exist: a chip list, a
 * progress bar and its placeholder, a fragment container for the map, a result message and a
 * shimmer container. inflate passes the new tree to bind, which looks up the ids in array order
 * and builds the binding by position.
 */
package com.lorlanix.stm.mvd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.lorlanix.stm.mvd.R;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

/** The views of layout fragment_inter, looked up by id. */
public final class FragmentInterBinding implements ViewBinding {
    public final CoordinatorLayout rootView;
    public final RecyclerView chipRecyclerView;
    public final MaterialProgressBar loadingView;
    public final View loadingViewPlaceholder;
    public final FragmentContainerView map;
    public final TextView resultMessage;
    public final ShimmerFrameLayout shimmerViewContainer;

    public FragmentInterBinding(CoordinatorLayout rootView, RecyclerView chipRecyclerView, MaterialProgressBar loadingView, View loadingViewPlaceholder, FragmentContainerView map, TextView resultMessage, ShimmerFrameLayout shimmerViewContainer) {
        this.rootView = rootView;
        this.chipRecyclerView = chipRecyclerView;
        this.loadingView = loadingView;
        this.loadingViewPlaceholder = loadingViewPlaceholder;
        this.map = map;
        this.resultMessage = resultMessage;
        this.shimmerViewContainer = shimmerViewContainer;
    }

    @Override
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    /**
     * Whatever view LayoutInflater returns, the inflated layout or, when attachToParent is true,
     * the parent, is what bind receives as the root.
     */
    public static FragmentInterBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return bind(inflater.inflate(R.layout.fragment_inter, parent, attachToParent));
    }

    public static FragmentInterBinding bind(View root) {
        // The order must match the casts below: 0 is the chip list, 1 the progress bar, 2 the
        // placeholder (kept as a plain View, so it is not cast), 3 the map container, 4 the
        // message and 5 the shimmer.
        int[] ids = {R.id.chip_recycler_view, R.id.loadingView, R.id.loadingViewPlaceholder, R.id.map, R.id.resultMessage, R.id.shimmerViewContainer};
        View[] views = new View[ids.length];
        // Stops at the first missing id and names it. For example, if map is absent, ids 0 to 2
        // are found, the throw comes at i equal to 3, and the last two ids are never looked up.
        for (int i = 0; i < ids.length; i++) {
            views[i] = ViewBindings.findChildViewById(root, ids[i]);
            if (views[i] == null) {
                throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(ids[i])));
            }
        }
        // A found view of the wrong class, or a root that is not a CoordinatorLayout, throws
        // ClassCastException here rather than the NullPointerException above.
        return new FragmentInterBinding((CoordinatorLayout) root, (RecyclerView) views[0], (MaterialProgressBar) views[1], views[2], (FragmentContainerView) views[3], (TextView) views[4], (ShimmerFrameLayout) views[5]);
    }
}
