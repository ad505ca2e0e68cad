/*
 * Holds the main screen's six views behind ViewBinding. It is built only through the constructor,
 * from views the caller has already found. The class is not final, unlike the other bindings here,
 * so it can be subclassed.
 */
package com.lorlanix.stm.mvd.databinding;

import android.view.View;
import android.widget.ImageButton;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.lorlanix.stm.main.CustomViewPager;

/** The views of layout activity_main, which MainActivity looks up itself. */
public class ActivityMainBinding implements ViewBinding {
    public final CoordinatorLayout rootView;
    public final View bottomNavigationShadow;
    public final ImageButton mainMenuButton;
    public final BottomNavigationView navigation;
    public final View navigationPlaceholder;
    public final CustomViewPager viewPager;

    /**
     * Nothing is checked for null, so a view missing from the layout is stored as null.
     */
    public ActivityMainBinding(CoordinatorLayout rootView, View bottomNavigationShadow, ImageButton mainMenuButton,
            BottomNavigationView navigation, View navigationPlaceholder, CustomViewPager viewPager) {
        this.rootView = rootView;
        this.bottomNavigationShadow = bottomNavigationShadow;
        this.mainMenuButton = mainMenuButton;
        this.navigation = navigation;
        this.navigationPlaceholder = navigationPlaceholder;
        this.viewPager = viewPager;
    }

    /**
     * Returns the CoordinatorLayout passed in as rootView.
     */
    @Override
    public CoordinatorLayout getRoot() {
        return rootView;
    }
}
