/*
 * Wraps the inter_item layout, whose only view is a Chip: inflate builds it and may attach it, and
 * bind wraps it.
 */
package com.lorlanix.stm.mvd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.google.android.material.chip.Chip;
import com.lorlanix.stm.mvd.R;

/** Layout inter_item: its root is the company chip. */
public final class InterItemBinding implements ViewBinding {
    public final Chip rootView;
    public final Chip chip;

    public InterItemBinding(Chip rootView, Chip chip) {
        this.rootView = rootView;
        this.chip = chip;
    }

    @Override
    public Chip getRoot() {
        return rootView;
    }

    public static InterItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.inter_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * rootView and chip are the same Chip object, so both names reach one view; a root that is not
     * a Chip fails the cast.
     */
    public static InterItemBinding bind(View root) {
        if (root == null) {
            throw new NullPointerException("rootView");
        }
        return new InterItemBinding((Chip) root, (Chip) root);
    }
}
