/*
 * Manages a view's transition alpha and hardware layer around an animation. On start it switches a
 * view with overlapping rendering and no layer to a hardware layer and remembers doing so; on end
 * it restores the layer type and, unless the animation ran in reverse, resets transition alpha to
 * 1, which cancel also does. Pausing stores the current alpha in a view tag and resuming clears
 * that tag.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.lorlanix.stm.mvd.R;

public final class ViewAlphaTransitionListener extends AnimatorListenerAdapter implements TransitionObserver {
    public boolean layerChanged = false;
    public final View view;

    public ViewAlphaTransitionListener(View view) {
        this.view = view;
    }

    @Override
    public final void onTransitionStart(TransitionSpec transition) {
    }

    @Override
    public final void onTransitionPause() {
        View view = this.view;
        // Visibility 0 is VISIBLE; any other visibility stores an alpha of 0.
        view.setTag(R.id.transition_pause_alpha, Float.valueOf(view.getVisibility() == 0 ? ViewUtilsCompat.IMPL.getTransitionAlpha(view) : 0.0f));
    }

    @Override
    public final void onTransitionResume() {
        View view = this.view;
        view.setTag(R.id.transition_pause_alpha, null);
    }

    @Override
    public final void onTransitionEnd(TransitionSpec transition) {
    }

    @Override
    public final void onTransitionCancel(TransitionSpec transition) {
    }

    @Override
    public final void onAnimationCancel(Animator animator) {
        ViewUtilsCompat.IMPL.setTransitionAlpha(this.view, 1.0f);
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        onAnimationEnd(animator, false);
    }

    @Override
    public final void onAnimationStart(Animator animator) {
        View view = this.view;
        // Layer type 0 is LAYER_TYPE_NONE and 2 is LAYER_TYPE_HARDWARE; a view that already has a
        // layer type is left alone.
        if (view.hasOverlappingRendering() && view.getLayerType() == 0) {
            this.layerChanged = true;
            view.setLayerType(2, null);
        }
    }

    @Override
    public final void onAnimationEnd(Animator animator, boolean isReverse) {
        // Only a layer that onAnimationStart added is removed here.
        if (this.layerChanged) {
            this.view.setLayerType(0, null);
        }
        if (!isReverse) {
            ViewUtilsCompat.IMPL.setTransitionAlpha(this.view, 1.0f);
        }
    }

    @Override
    public final void onTransitionCapture(TransitionSpec transition) {
        throw null;
    }

    @Override
    public final void onTransitionPrepare(TransitionSpec transition) {
        throw null;
    }
}
