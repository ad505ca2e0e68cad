/*
 * Drives the hide animation of an extended floating action button. onAnimationStart cancels any
 * animator already recorded in the shared tracker, records the new one, shows the button and sets
 * its state field L to 1. onAnimationEnd clears the tracker, resets L to 0 and hides the button
 * unless the animation was cancelled. shouldCancel reports when starting a hide is not needed.
 */
package unnamed;

import android.animation.Animator;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.lorlanix.stm.mvd.R;

public final class ExtendedFabHideCallback extends FabMotionStrategy {
   public final ExtendedFloatingActionButton fab;
   /**
    * Set by a cancel so that the end callback leaves visibility alone; cleared again at each
    * start.
    */
   public boolean shouldHide;

   public ExtendedFabHideCallback(ExtendedFloatingActionButton button, FactoryHolder holder) {
      super(button, holder);
      this.fab = button;
   }

   @Override
   public final int getMotionSpecResource() {
      return R.animator.mtrl_extended_fab_hide_motion_spec;
   }

   @Override
   public final void onAnimationCancel() {
      super.onAnimationCancel();
      this.shouldHide = true;
   }

   @Override
   public final void onAnimationEnd() {
      this.tracker.current = null;
      ExtendedFloatingActionButton button = this.fab;
      // L returns to 0 whether the animation finished or was cancelled.
      button.L = 0;
      if (!this.shouldHide) {
         // Visibility 8 is View.GONE.
         button.setVisibility(8);
      }
   }

   @Override
   public final void onAnimationStart(Animator animator) {
      FactoryHolder holder = this.tracker;
      Animator running = (Animator)holder.current;
      if (running != null) {
         // Only one animator per tracker runs at a time: the previous one is cancelled before this
         // one is recorded.
         running.cancel();
      }

      holder.current = animator;
      this.shouldHide = false;
      ExtendedFloatingActionButton button = this.fab;
      // Visibility 0 is View.VISIBLE; the button stays shown while it animates out.
      button.setVisibility(0);
      button.L = 1;
   }

   @Override
   public final void performNow() {
      // Hides the button at once, with no animation.
      this.fab.setVisibility(8);
   }

   @Override
   public final boolean shouldCancel() {
      FabProperty sizeProperty = ExtendedFloatingActionButton.d0;
      ExtendedFloatingActionButton button = this.fab;
      boolean result;
      // A visible button with L 1 gives true, and a visible button with any other L gives false; a
      // button that is not visible gives true unless L is 2.
      if (button.getVisibility() == 0) {
         if (button.L == 1) {
            result = true;
         } else {
            result = false;
         }
      } else if (button.L != 2) {
         result = true;
      } else {
         result = false;
      }

      return result;
   }
}
