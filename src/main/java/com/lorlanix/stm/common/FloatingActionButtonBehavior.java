/*
 * Lifts the child view above a Snackbar layout in the same CoordinatorLayout as the snackbar
 * moves, and puts the child back when the snackbar is removed.
 */
package com.lorlanix.stm.common;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.snackbar.Snackbar;

import kotlin.jvm.internal.Intrinsics;

public final class FloatingActionButtonBehavior
  extends CoordinatorLayout.Behavior
{
  /**
   * The two-argument form lets the behavior be declared from layout XML; both arguments are only
   * null-checked and never stored.
   */
  public FloatingActionButtonBehavior(Context context, AttributeSet attrs)
  {
    super();
    Intrinsics.checkNotNullParameter(context, "context");
    Intrinsics.checkNotNullParameter(attrs, "attrs");
  }
  
  @Override
  public final boolean layoutDependsOn(CoordinatorLayout parent, View child, View dependency)
  {
    Intrinsics.checkNotNullParameter(parent, "parent");
    return dependency instanceof Snackbar.SnackbarLayout;
  }
  
  @Override
  public final boolean onDependentViewChanged(CoordinatorLayout parent, View child, View dependency)
  {
    Intrinsics.checkNotNullParameter(parent, "parent");
    Intrinsics.checkNotNullParameter(dependency, "dependency");
    // A snackbar 120 px tall at translation 0 gives -120, which lifts the child fully; while it
    // slides in, the offset shrinks toward 0, and min keeps the child from ever moving down.
    child.setTranslationY(Math.min(0.0F, dependency.getTranslationY() - dependency.getHeight()));
    return true;
  }
  
  @Override
  public final void onDependentViewRemoved(CoordinatorLayout parent, View child, View dependency)
  {
    Intrinsics.checkNotNullParameter(parent, "parent");
    child.setTranslationY(0.0F);
  }
}
