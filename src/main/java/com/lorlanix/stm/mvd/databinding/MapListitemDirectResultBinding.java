/*
 * Inflates a direct trip's row and binds its views. inflate looks up seven required children by
 * id, one after another, and stops at the first one that is absent, throwing an exception that
 * names that view's resource. It builds the binding only when all seven are found. The constructor
 * stores each view under its layout name and again under an alias field, so both names refer to
 * the same view object.
 */
package com.lorlanix.stm.mvd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.lorlanix.stm.mvd.R;

/**
 * Views of map_listitem_direct_result, a direct trip's row. DirectResultAdapter reads the
 * destination as titleText, the line as lineText, the ETA as etaText, the accessibility image as
 * accessibilityIcon, the path marker as selectionIndicator and the path button as actionButton.
 */
public final class MapListitemDirectResultBinding {
    public final FrameLayout root;
    public final ImageView accessibilityImageView;
    public final FloatingActionButton clock;
    public final TextView eta;
    public final TextView line;
    public final FloatingActionButton pathButton;
    public final TextView to;
    public final View visiblePathView;
    /**
     * Each alias is assigned the same view as one of the fields above, so a change made through
     * either name shows on that one view.
     */
    public final TextView titleText;
    public final TextView lineText;
    public final TextView etaText;
    public final ImageView accessibilityIcon;
    public final View selectionIndicator;
    public final FloatingActionButton actionButton;

    public MapListitemDirectResultBinding(FrameLayout root, ImageView accessibilityImageView, FloatingActionButton clock, TextView eta, TextView line, FloatingActionButton pathButton, TextView to, View visiblePathView) {
        this.root = root;
        this.accessibilityImageView = accessibilityImageView;
        this.clock = clock;
        this.eta = eta;
        this.line = line;
        this.pathButton = pathButton;
        this.to = to;
        this.visiblePathView = visiblePathView;
        this.titleText = to;
        this.lineText = line;
        this.etaText = eta;
        this.accessibilityIcon = accessibilityImageView;
        this.selectionIndicator = visiblePathView;
        this.actionButton = pathButton;
    }

    // Static inflater
    public static MapListitemDirectResultBinding inflate(LayoutInflater inflater, ViewGroup root) {
        // With attachToRoot false, the parent only supplies layout parameters, and the row is
        // returned without being attached to it.
        View view = inflater.inflate(R.layout.map_listitem_direct_result, root, false);
        // id is set before every lookup so that, when a lookup returns null, it still holds the
        // missing view's id: if eta is absent, the chain falls through with id equal to R.id.eta.
        int id = R.id.accessibilityImageView;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, id);
        if (imageView != null) {
            id = R.id.clock;
            FloatingActionButton clock = (FloatingActionButton) ViewBindings.findChildViewById(view, id);
            if (clock != null) {
                id = R.id.eta;
                TextView eta = (TextView) ViewBindings.findChildViewById(view, id);
                if (eta != null) {
                    id = R.id.line;
                    TextView line = (TextView) ViewBindings.findChildViewById(view, id);
                    if (line != null) {
                        id = R.id.pathButton;
                        FloatingActionButton pathButton = (FloatingActionButton) ViewBindings.findChildViewById(view, id);
                        if (pathButton != null) {
                            id = R.id.to;
                            TextView to = (TextView) ViewBindings.findChildViewById(view, id);
                            if (to != null) {
                                id = R.id.visiblePathView;
                                View visiblePath = ViewBindings.findChildViewById(view, id);
                                if (visiblePath != null) {
                                    // The inflated root is cast to FrameLayout, so a layout with
                                    // another root type would throw ClassCastException here.
                                    return new MapListitemDirectResultBinding((FrameLayout) view, imageView, clock, eta, line, pathButton, to, visiblePath);
                                }
                            }
                        }
                    }
                }
            }
        }
        // This is reached only when some lookup failed; getResourceName turns the id into its
        // package:type/entry name for the exception message.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
