/*
 * Ties the lines tab's layout to typed fields. inflate builds the view tree unattached, optionally
 * adds it to the parent, then hands it to bind. bind finds the eight child views by id and fails
 * at once if any is absent. Callers then reach the views through the final fields and getRoot.
 */
package com.lorlanix.stm.mvd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.gms.ads.AdView;
import com.google.android.material.textfield.MaterialAutoCompleteTextView;
import com.google.android.material.textfield.TextInputLayout;
import com.lorlanix.stm.mvd.R;

/** View binding of layout fragment_lines (the lines tab). */
public final class FragmentLinesBinding implements ViewBinding {
    public final LinearLayout root;
    public final TextInputLayout lineLayout;
    public final MaterialAutoCompleteTextView lineInput;
    public final Button addLineButton;
    public final Button dayTypeButton;
    public final Button wayButton;
    public final RecyclerView recycler;
    public final View adShadow;
    public final AdView adView;

    /**
     * Private, so instances come only from bind, after every view has been found.
     */
    private FragmentLinesBinding(LinearLayout root, TextInputLayout lineLayout, MaterialAutoCompleteTextView lineInput,
                                 Button addLineButton, Button dayTypeButton, Button wayButton, RecyclerView recycler,
                                 View adShadow, AdView adView) {
        this.root = root;
        this.lineLayout = lineLayout;
        this.lineInput = lineInput;
        this.addLineButton = addLineButton;
        this.dayTypeButton = dayTypeButton;
        this.wayButton = wayButton;
        this.recycler = recycler;
        this.adShadow = adShadow;
        this.adView = adView;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }

    /**
     * If attachToParent is true, parent must be non-null, since addView is called on it directly.
     */
    public static FragmentLinesBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // With attachToParent false, inflate returns the layout's own root rather than the parent,
        // which bind needs as its search root.
        View root = inflater.inflate(R.layout.fragment_lines, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentLinesBinding bind(View root) {
        // The order of these ids fixes each view's index, and the constructor call below reads
        // views by those same indices, so both lists must change together.
        int[] ids = {R.id.lineLayout, R.id.lineInput, R.id.addLineButton, R.id.dayTypeButton, R.id.wayButton,
                R.id.recycler, R.id.adShadow, R.id.adView};
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            views[i] = ViewBindings.findChildViewById(root, ids[i]);
            // A missing id stops binding with an exception naming that resource, instead of
            // leaving a null field.
            if (views[i] == null) {
                throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(ids[i]));
            }
        }
        // root must be a LinearLayout and each view must match its cast, or a ClassCastException
        // follows; adShadow, at index 6, stays a plain View.
        return new FragmentLinesBinding((LinearLayout) root, (TextInputLayout) views[0], (MaterialAutoCompleteTextView) views[1],
                (Button) views[2], (Button) views[3], (Button) views[4], (RecyclerView) views[5], views[6], (AdView) views[7]);
    }
}
