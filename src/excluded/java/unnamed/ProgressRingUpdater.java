/*
 * Passes each animation frame's value to a ProgressRingView as the second argument of a, with -1
 * for the other three arguments.
 */
package unnamed;

import android.animation.ValueAnimator;

import mbanje.kurt.fabbutton.ProgressRingView;

public final class ProgressRingUpdater implements ValueAnimator.AnimatorUpdateListener
{
    public final int mode;
    public final ProgressRingView progressRing;
    
    public ProgressRingUpdater(final ProgressRingView progressRing, final int mode) {
        this.mode = mode;
        this.progressRing = progressRing;
    }
    
    @Override
    public final void onAnimationUpdate(final ValueAnimator valueAnimator) {
        // This unboxing cast throws unless the animator produces Float values.
        final float floatValue = (float)valueAnimator.getAnimatedValue();
        this.progressRing.a(-1.0f, floatValue, -1.0f, -1.0f);
    }
}
