/*
 * Drives a window-insets animation frame by frame. On each animator update it stores the animated
 * fraction in the animation, reads back the interpolated fraction, and builds an insets snapshot
 * in which each selected type is offset from the start insets by the remaining share of its
 * difference to the end insets. That snapshot is then dispatched to the target view together with
 * a list holding just this animation.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.os.Build;
import android.view.View;
import android.view.animation.PathInterpolator;

import java.util.Collections;
import java.util.List;

public final class InsetsAnimationListener implements ValueAnimator.AnimatorUpdateListener {
    public final InsetsAnimation animationController;
    public final InsetsSnapshot startInsets;
    public final InsetsSnapshot endInsets;
    public final int types;

    public final View targetView;

    public InsetsAnimationListener(InsetsAnimation animation, InsetsSnapshot startInsets, InsetsSnapshot endInsets, int types, View view) {
        this.animationController = animation;
        this.startInsets = startInsets;
        this.endInsets = endInsets;
        this.types = types;
        this.targetView = view;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        float animatedFraction = valueAnimator.getAnimatedFraction();
        InsetsAnimation animation = this.animationController;
        animation.impl.setFraction(animatedFraction);
        float interpolatedFraction = animation.impl.getInterpolatedFraction();
        PathInterpolator pathInterpolator = InsetsAnimationCallbacks.DEFAULT_INTERPOLATOR;
        int sdk = Build.VERSION.SDK_INT;
        InsetsSnapshot start = this.startInsets;
        // The builder variant is chosen by SDK level: one for 30 and up, one for 29, and the third
        // for anything below.
        InsetsBuilder builder = sdk >= 30 ? new InsetsBuilderApi30(start) : sdk >= 29 ? new InsetsBuilderApi29(start) : new InsetsBuilderApi20(start);
        // Walk every inset type bit; animated types are interpolated towards the end insets.
        int type = 1;
        // Types are single bits from 1 to 256, so the loop visits nine of them: 1, 2, 4 and so on
        // up to 256.
        while (type <= 256) {
            // Types outside the animated mask keep their start values unchanged.
            if ((this.types & type) == 0) {
                builder.setInsets(type, start.impl.getInsets(type));
            } else {
                InsetValues current = start.impl.getInsets(type);
                InsetValues target = this.endInsets.impl.getInsets(type);
                // Each edge offset is the start-minus-end difference scaled by the remaining
                // fraction, rounded by adding 0.5 before truncation; start top 100, end top 40 at
                // interpolated 0.25 gives 60 × 0.75 + 0.5 = 45.5, which truncates to 45.
                float remaining = 1.0f - interpolatedFraction;
                builder.setInsets(type, InsetsSnapshot.insetBy(current,
                        (int) (((float) (current.left - target.left)) * remaining + 0.5),
                        (int) (remaining * ((float) (current.top - target.top)) + 0.5),
                        (int) (remaining * ((float) (current.right - target.right)) + 0.5),
                        (int) (remaining * ((float) (current.bottom - target.bottom)) + 0.5)));
            }
            type <<= 1;
        }
        InsetsSnapshot built = builder.build();
        List singletonList = Collections.singletonList(animation);
        View view = this.targetView;
        InsetsAnimationCallbacks.dispatchProgress(view, built, singletonList);
    }
}
