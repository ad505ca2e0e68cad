/*
 * Forwards each animation frame to a target, passing the animator's current value and a fixed
 * value set at construction.
 */
package unnamed;

import android.animation.ValueAnimator;

public final class ValueUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public ValueUpdateListener(AnimatedTarget target, float value) {
        this.target = target;
        this.value = value;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animator) {
        // The animator must produce Float values, or this cast fails.
        float animatedValue = (Float) animator.getAnimatedValue();
        this.target.onValueChanged(animatedValue, this.value);
    }

    public final AnimatedTarget target;
    public final float value;
}
