/*
 * Builds the binding for one filter row, either by inflating filter_item or by binding a view that
 * already exists. bind requires both text views and throws for the first one that is missing.
 */
package com.lorlanix.stm.mvd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorlanix.stm.mvd.R;

/** The views of layout filter_item: first is the item's content, second its id. */
public final class FilterItemBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final TextView first;
    public final TextView second;

    public FilterItemBinding(LinearLayout rootView, TextView first, TextView second) {
        this.rootView = rootView;
        this.first = first;
        this.second = second;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * parent gives the row's root its layout parameters. Whatever view LayoutInflater returns is
     * passed on to bind as the root.
     */
    public static FilterItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return bind(inflater.inflate(R.layout.filter_item, parent, attachToParent));
    }

    /**
     * id is reassigned before each lookup so the exception names the view that was missing. For
     * example, if itemContent is found but itemId is not, id already holds itemId when the throw
     * is reached.
     */
    public static FilterItemBinding bind(View root) {
        int id = R.id.itemContent;
        TextView content = ViewBindings.findChildViewById(root, id);
        if (content != null) {
            id = R.id.itemId;
            TextView itemId = ViewBindings.findChildViewById(root, id);
            if (itemId != null) {
                return new FilterItemBinding((LinearLayout) root, content, itemId);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }
}
