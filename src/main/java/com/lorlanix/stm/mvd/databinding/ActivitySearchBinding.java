package com.lorlanix.stm.mvd.databinding;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.pnikosis.materialishprogress.ProgressWheel;

/**
 * Views of activity_search. SearchResultCallback reads the tabs as tabLayout, the first field's
 * layout as searchLayout and the second one's as addressLayout.
 */
public final class ActivitySearchBinding {
    public final CoordinatorLayout root;
    public final RecyclerView filterRecyclerView;
    public final TextInputEditText firstEditText;
    public final TextInputLayout firstTextInputLayout;
    public final ProgressWheel progressWheel;
    public final TabLayout searchTypeTabs;
    public final TextInputEditText secondEditText;
    public final TextInputLayout secondTextInputLayout;
    public final Toolbar toolbar;
    public final TabLayout tabLayout;
    public final TextInputLayout searchLayout;
    public final TextInputLayout addressLayout;

    public ActivitySearchBinding(CoordinatorLayout root, RecyclerView filterRecyclerView, TextInputEditText firstEditText, TextInputLayout firstTextInputLayout, ProgressWheel progressWheel, TabLayout searchTypeTabs, TextInputEditText secondEditText, TextInputLayout secondTextInputLayout, Toolbar toolbar) {
        this.root = root;
        this.filterRecyclerView = filterRecyclerView;
        this.firstEditText = firstEditText;
        this.firstTextInputLayout = firstTextInputLayout;
        this.progressWheel = progressWheel;
        this.searchTypeTabs = searchTypeTabs;
        this.secondEditText = secondEditText;
        this.secondTextInputLayout = secondTextInputLayout;
        this.toolbar = toolbar;
        this.tabLayout = searchTypeTabs;
        this.searchLayout = firstTextInputLayout;
        this.addressLayout = secondTextInputLayout;
    }
}
