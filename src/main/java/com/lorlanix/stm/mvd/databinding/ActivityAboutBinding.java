/*
 * Holds the about screen's views in final public fields that are set once through the constructor.
 * There is no inflate or bind method and the class does not implement ViewBinding, so the caller
 * must find every view itself and pass them in the constructor's order. The toolbar field is a
 * ToolbarBinding, so the toolbar's own views are reached through it.
 */
package com.lorlanix.stm.mvd.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import mbanje.kurt.fabbutton.FabButton;

/** View binding of layout activity_about; AboutActivity looks the views up. */
public final class ActivityAboutBinding {
    public final LinearLayout root;
    public final TextView aboutText;
    public final TextView beforeMailMe;
    public final CardView changelog;
    public final LinearLayout email;
    public final ImageView emailImageView;
    public final FabButton fabServerStatus;
    public final LinearLayout googlePlay;
    public final ImageView googlePlayImageView;
    public final TextView serverStatusMessage;
    public final ToolbarBinding toolbar;
    public final View topShadow;

    /**
     * Parameters follow the fields: root first, then the rest in alphabetical order. Nothing is
     * checked for null, so a view missing from the layout is stored as null and fails only where
     * it is used.
     */
    public ActivityAboutBinding(LinearLayout root, TextView aboutText, TextView beforeMailMe, CardView changelog,
            LinearLayout email, ImageView emailImageView, FabButton fabServerStatus, LinearLayout googlePlay,
            ImageView googlePlayImageView, TextView serverStatusMessage, ToolbarBinding toolbar, View topShadow) {
        this.root = root;
        this.aboutText = aboutText;
        this.beforeMailMe = beforeMailMe;
        this.changelog = changelog;
        this.email = email;
        this.emailImageView = emailImageView;
        this.fabServerStatus = fabServerStatus;
        this.googlePlay = googlePlay;
        this.googlePlayImageView = googlePlayImageView;
        this.serverStatusMessage = serverStatusMessage;
        this.toolbar = toolbar;
        this.topShadow = topShadow;
    }
}
