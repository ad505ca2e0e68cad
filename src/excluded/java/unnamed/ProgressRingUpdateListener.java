package unnamed;

import android.animation.ValueAnimator;

import mbanje.kurt.fabbutton.ProgressRingView;

/**
 * On each animation frame, turns the animator's Float value into arguments for primaryRing.a, then
 * makes secondaryRing redraw.
 */
public final class ProgressRingUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final float angleOffset;
    public final ProgressRingView primaryRing;
    public final ProgressRingView secondaryRing;

    public ProgressRingUpdateListener(float angleOffset, ProgressRingView primaryRing, ProgressRingView secondaryRing) {
        this.angleOffset = angleOffset;
        this.primaryRing = primaryRing;
        this.secondaryRing = secondaryRing;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        float animatedValue = (Float) animation.getAnimatedValue();
        // First argument is 285 minus the value plus angleOffset, e.g. value 90 and offset 10 give
        // 205; the value goes third and -1 fills the rest.
        primaryRing.a(270.0F + 15.0F - animatedValue + angleOffset, -1.0F, animatedValue, -1.0F);
        secondaryRing.invalidate();
    }
}
