package com.lorlanix.stm.mvd.databinding;

import android.view.View;

/**
 * Four views of an included layout, by position: kind 15 map_search_buspath_layout (edit text,
 * layout, list, input layout), kind 21 map_sliding_layout_header (back button, more button, title,
 * sort button).
 */
public final class ViewQuadBinding {
    public final View first;
    public final View second;
    public final View third;
    public final View fourth;
    public final int kind;
    /** The search field's TextInputLayout (kind 15). */
    public final View inputLayout;
    /** The panel title (kind 21). */
    public final View titleView;

    public ViewQuadBinding(View first, View second, View third, View fourth, int kind) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.kind = kind;
        this.inputLayout = fourth;
        this.titleView = third;
    }
}
