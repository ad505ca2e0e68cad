/*
 * Inflates or binds the search screen's layout and checks that all eight child views exist before
 * building the binding. inflate creates the view tree and hands it to bind. bind looks up each id
 * in a fixed order and passes the results to the constructor by position. The public constructor
 * can also be called directly with views found elsewhere, which skips those checks.
 */
package com.lorlanix.stm.mvd.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.lorlanix.stm.mvd.R;
import com.pnikosis.materialishprogress.ProgressWheel;

/** The views of layout activity_search, looked up by id. */
public final class ActivitySearchBinding implements ViewBinding {
    public final CoordinatorLayout rootView;
    public final RecyclerView filterRecyclerView;
    public final TextInputEditText firstEditText;
    public final TextInputLayout firstTextInputLayout;
    public final ProgressWheel progressWheel;
    public final TabLayout searchTypeTabs;
    public final TextInputEditText secondEditText;
    public final TextInputLayout secondTextInputLayout;
    public final Toolbar toolbar;

    public ActivitySearchBinding(CoordinatorLayout rootView, RecyclerView filterRecyclerView, TextInputEditText firstEditText, TextInputLayout firstTextInputLayout, ProgressWheel progressWheel, TabLayout searchTypeTabs, TextInputEditText secondEditText, TextInputLayout secondTextInputLayout, Toolbar toolbar) {
        this.rootView = rootView;
        this.filterRecyclerView = filterRecyclerView;
        this.firstEditText = firstEditText;
        this.firstTextInputLayout = firstTextInputLayout;
        this.progressWheel = progressWheel;
        this.searchTypeTabs = searchTypeTabs;
        this.secondEditText = secondEditText;
        this.secondTextInputLayout = secondTextInputLayout;
        this.toolbar = toolbar;
    }

    @Override
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    /**
     * With a null parent and attach set to false, the root gets no layout parameters from a
     * parent, and the caller must attach the returned root itself.
     */
    public static ActivitySearchBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.activity_search, null, false));
    }

    public static ActivitySearchBinding bind(View root) {
        // Order is binding: index 0 is the RecyclerView, 1 and 2 are the first field and its
        // layout, 3 the progress wheel, 4 the tabs, 5 and 6 the second field and its layout, and 7
        // the toolbar. A new view needs its id here and a cast at the same index below.
        int[] ids = {R.id.filterRecyclerView, R.id.first_edit_text, R.id.first_text_input_layout, R.id.progressWheel, R.id.search_type_tabs, R.id.second_edit_text, R.id.second_text_input_layout, R.id.toolbar};
        View[] views = new View[ids.length];
        // Stops at the first missing id. For example, if progressWheel is absent, indexes 0 to 2
        // are found, the loop throws at i equal to 3 naming that resource, and the later ids are
        // never looked up.
        for (int i = 0; i < ids.length; i++) {
            views[i] = ViewBindings.findChildViewById(root, ids[i]);
            if (views[i] == null) {
                throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(ids[i])));
            }
        }
        // The casts rely on the layout. A view of the wrong class under a found id, or a root that
        // is not a CoordinatorLayout, throws ClassCastException here, not the NullPointerException
        // above.
        return new ActivitySearchBinding((CoordinatorLayout) root, (RecyclerView) views[0], (TextInputEditText) views[1], (TextInputLayout) views[2], (ProgressWheel) views[3], (TabLayout) views[4], (TextInputEditText) views[5], (TextInputLayout) views[6], (Toolbar) views[7]);
    }
}
