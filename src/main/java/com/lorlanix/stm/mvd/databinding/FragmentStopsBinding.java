/*
 * Holds the stops tab's views in final fields. It has no inflate or bind, so whoever calls the
 * public constructor supplies every view already found.
 */
package com.lorlanix.stm.mvd.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.gms.ads.AdView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

/** View binding of layout fragment_stops (FavoriteStopsFragment looks the views up itself). */
public final class FragmentStopsBinding implements ViewBinding {
    public final CoordinatorLayout root;
    public final View adShadow;
    public final AdView adView;
    public final FloatingActionButton fab;
    public final RecyclerView recyclerView;
    public final LinearLayout withoutStopsLayout;

    /**
     * Each argument is stored as given without checks, so a null passed here shows up only when
     * that field is used.
     */
    public FragmentStopsBinding(CoordinatorLayout root, View adShadow, AdView adView, FloatingActionButton fab, RecyclerView recyclerView, LinearLayout withoutStopsLayout) {
        this.root = root;
        this.adShadow = adShadow;
        this.adView = adView;
        this.fab = fab;
        this.recyclerView = recyclerView;
        this.withoutStopsLayout = withoutStopsLayout;
    }

    /**
     * Returns the CoordinatorLayout, the top of this view tree.
     */
    @Override
    public CoordinatorLayout getRoot() {
        return root;
    }
}
