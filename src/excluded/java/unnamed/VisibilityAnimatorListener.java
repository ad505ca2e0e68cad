/*
 * Ties an ExpandablePanel's visibility to one show or hide animation. On start it passes 0
 * (View.VISIBLE) to the panel's visibilityHandler, marks the panel as animating and stores the
 * animator. On end it clears both values and, unless the animation was cancelled, applies the
 * final visibility. onAnimationStart resets wasCancelled, so the listener can be reused for
 * another run.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public final class VisibilityAnimatorListener extends AnimatorListenerAdapter {
    public final ExpandablePanel panel;
    public final boolean hide;

    public VisibilityAnimatorListener(ExpandablePanel expandablePanel, boolean hide) {
        this.panel = expandablePanel;
        this.hide = hide;
    }

    public boolean wasCancelled;

    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
    public final void onAnimationCancel(Animator animation) {
        wasCancelled = true;
    }

    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
    public final void onAnimationEnd(Animator animation) {
        // This reset also runs after a cancel, because Android calls onAnimationEnd after
        // onAnimationCancel.
        this.panel.animationState = 0;
        this.panel.currentAnimator = null;
        if (!wasCancelled) {
            // Passes 8 (View.GONE) when hide is set and 4 (View.INVISIBLE) otherwise.
            this.panel.visibilityHandler.applyVisibility(this.hide ? 8 : 4, this.hide);
        }
    }

    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
    public final void onAnimationStart(Animator animation) {
        this.panel.visibilityHandler.applyVisibility(0, hide);
        this.panel.animationState = 1;
        this.panel.currentAnimator = animation;
        wasCancelled = false;
    }
}
