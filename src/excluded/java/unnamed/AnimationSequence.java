/*
 * Groups ViewAnimator objects so that they start and cancel together. Just before each view's
 * animation starts, the shared duration, interpolator and update listener are applied to each
 * animator. The started flag makes start and cancel act once per run, and cancel resets it so the
 * sequence can be started again.
 */
package unnamed;

import android.view.View;
import android.view.animation.BaseInterpolator;

import java.util.ArrayList;
import java.util.Iterator;

public final class AnimationSequence {
   public boolean started;
   public long duration;
   public BaseInterpolator interpolator;
   public AnimationListener listener;
   public final AnimatorUpdateListener updateListener;
   public final ArrayList<ViewAnimator> animators;

   public AnimationSequence() {
      // -1 marks no duration; start applies the duration only when it is zero or more.
      this.duration = -1L;
      this.updateListener = new AnimatorUpdateListener(this);
      this.animators = new ArrayList<>();
   }

   /**
    * Cancel animations in this AnimationSequence.
    */
   public final void cancel() {
      if (this.started) {
         Iterator iterator = this.animators.iterator();

         while(iterator.hasNext()) {
            ViewAnimator animator = (ViewAnimator)iterator.next();
            animator.cancel();
         }

         this.started = false;
      }
   }

   /**
    * Start animations in this AnimationSequence if they haven't started yet.
    */
   public final void start() {
      if (!this.started) {
         Iterator iterator = this.animators.iterator();

         while(iterator.hasNext()) {
            ViewAnimator animator = (ViewAnimator)iterator.next();
            if (this.duration >= 0L) {
               animator.setDuration(this.duration);
            }

            if (this.interpolator != null) {
               animator.setInterpolator(this.interpolator);
            }

            if (this.listener != null) {
               // Each animator gets the shared updateListener built around this sequence; listener
               // only decides whether it is attached.
               animator.setListener(this.updateListener);
            }

            // Views are held weakly; a cleared reference skips the start but keeps the settings
            // already applied to that animator.
            View view = (View)animator.viewRef.get();
            if (view != null) {
               view.animate().start();
            }
         }

         this.started = true;
      }
   }
}
