package com.lorlanix.stm.mvd.databinding;

import androidx.appcompat.widget.Toolbar;

/** View binding of layout toolbar (the included app bar). */
public final class ToolbarBinding {
    public final Toolbar root;

    public ToolbarBinding(Toolbar root) {
        this.root = root;
    }
}
