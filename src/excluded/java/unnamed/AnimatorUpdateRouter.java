/*
 * Routes a ValueAnimator's updates to one target, choosing the action by the kind given at
 * construction. The target must have the type that kind's branch casts to, or the update fails
 * with ClassCastException. Each branch applies the animator's current value or fraction to its
 * target and, where needed, asks it to redraw.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textfield.TextInputLayout;

public final class AnimatorUpdateRouter implements ValueAnimator.AnimatorUpdateListener {
    public final int kind;
    public final Object target;

    public AnimatorUpdateRouter(int i, Object target) {
        this.kind = i;
        this.target = target;
    }

    @Override // android.animation.ValueAnimator.AnimatorUpdateListener
    public final void onAnimationUpdate(ValueAnimator animator) {
        switch (this.kind) {
            case 0:
                float floatValue = ((Float) animator.getAnimatedValue()).floatValue();
                ShapeBackgroundDrawable drawable = ((BottomSheetBehavior) this.target).i;
                // Returns early when there is no drawable or the value is unchanged, so the path
                // is only marked dirty and redrawn on a real change.
                if (drawable == null || drawable.state.interpolation == floatValue) {
                    return;
                }
                ShapeDrawableState state = drawable.state;
                state.interpolation = floatValue;
                drawable.pathDirty = true;
                drawable.invalidateSelf();
                return;
            case 1:
                ((CollapsingToolbarLayout) this.target).setScrimAlpha(((Integer) animator.getAnimatedValue()).intValue());
                return;
            case 2:
                // Fades the scrollbar parts together
                int alpha = (int) (((Float) animator.getAnimatedValue()).floatValue() * 255.0f);
                ScrollbarFader fader = (ScrollbarFader) this.target;
                fader.thumb.setAlpha(alpha);
                fader.track.setAlpha(alpha);
                fader.parentView.invalidate();
                return;
            case 3:
                ((ChangeInfo) this.target).fraction = animator.getAnimatedFraction();
                return;
            case 4:
                ((AnimatedDrawable) this.target).invalidateSelf();
                return;
            case 5:
                ((TabLayout) this.target).scrollTo(((Integer) animator.getAnimatedValue()).intValue(), 0);
                return;
            case 6:
                ((TextInputLayout) this.target).N0.p(((Float) animator.getAnimatedValue()).floatValue());
                return;
            // Every kind other than 0 to 6 treats the target as a TextView and scales it evenly on
            // both axes.
            default:
                float scale = ((Float) animator.getAnimatedValue()).floatValue();
                View view = (TextView) this.target;
                view.setScaleX(scale);
                view.setScaleY(scale);
                return;
        }
    }
}
