/*
 * Holds the donate screen's views in public, mutable fields. There is no constructor, so every
 * field stays null until the caller assigns it.
 */
package com.lorlanix.stm.mvd.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.pnikosis.materialishprogress.ProgressWheel;

/** View binding of layout activity_donate; DonateActivity looks the views up. */
public final class ActivityDonateBinding {
    public Button donate01;
    public Button donate03;
    public Button donate05;
    public Button donate08;
    public Button donate10;
    public LinearLayout screenMain;
    public ProgressWheel screenWait;
    public ToolbarBinding toolbarWrapper;
    public View topShadow;
}
