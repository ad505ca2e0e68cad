/*
 * Animator and transition listener that fades a view out to a final visibility while the view's
 * parent has layout suppressed. The constructor turns suppression on. An end or a pause turns it
 * off, and a resume turns it back on. cancelled is set on cancel and stops the final visibility
 * from being applied. Every visibility change goes through ViewVisibility.setTransitionVisibility,
 * and the parent is invalidated afterwards where one exists.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.ViewGroup;

public final class FadeVisibilityListener extends AnimatorListenerAdapter implements TransitionCallback {
    public boolean cancelled = false;
    public final int finalVisibility;
    public final ViewGroup parent;
    public final boolean suppressionEnabled;
    public boolean suppressed;
    public final View view;

    public FadeVisibilityListener(View view, int finalVisibility) {
        this.view = view;
        this.finalVisibility = finalVisibility;
        // The parent is read only once, here. If the view has no parent, it is null and all later
        // suppression and invalidation are skipped. A parent that is not a ViewGroup makes this
        // cast throw.
        this.parent = (ViewGroup) view.getParent();
        this.suppressionEnabled = true;
        this.setSuppressLayout(true);
    }

    public final void setSuppressLayout(boolean suppress) {
        // The method acts only on a real change, so repeated calls with the same flag reach
        // ThemeUtils2 once. suppressed mirrors the last value sent.
        if (this.suppressionEnabled && this.suppressed != suppress && this.parent != null) {
            this.suppressed = suppress;
            ThemeUtils2.suppressLayout(this.parent, suppress);
        }
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        // A cancelled animation leaves the view's visibility as it is, but suppression is still
        // released so the parent can lay out again.
        if (!this.cancelled) {
            ViewVisibility.setTransitionVisibility(this.view, this.finalVisibility);
            ViewGroup viewGroup = this.parent;
            if (viewGroup != null) {
                viewGroup.invalidate();
            }
        }
        this.setSuppressLayout(false);
    }

    @Override
    public final void onAnimationRepeat(Animator animator) {
    }

    @Override
    public final void onAnimationStart(Animator animator) {
    }

    @Override
    public final void onAnimationCancel(Animator animation) {
        this.cancelled = true;
    }

    @Override
    public final void onAnimationStart(Animator animator, boolean isReverse) {
        if (isReverse) {
            // 0 is View.VISIBLE. A reversed run starts from the hidden end, so the view is shown
            // before it animates back.
            ViewVisibility.setTransitionVisibility(this.view, 0);
            ViewGroup viewGroup = this.parent;
            if (viewGroup != null) {
                viewGroup.invalidate();
            }
        }
    }

    @Override
    public final void onAnimationEnd(Animator animator, boolean isReverse) {
        // A reversed run ends visible, so neither the final visibility nor the suppression release
        // is applied for it.
        if (!isReverse) {
            if (!this.cancelled) {
                ViewVisibility.setTransitionVisibility(this.view, this.finalVisibility);
                ViewGroup viewGroup = this.parent;
                if (viewGroup != null) {
                    viewGroup.invalidate();
                }
            }
            this.setSuppressLayout(false);
        }
    }

    @Override
    public final void onAnimationPause() {
        // Pausing drops suppression and shows the end state. onAnimationResume undoes both, with
        // the view visible again.
        this.setSuppressLayout(false);
        if (!this.cancelled) {
            ViewVisibility.setTransitionVisibility(this.view, this.finalVisibility);
        }
    }

    @Override
    public final void onAnimationResume() {
        this.setSuppressLayout(true);
        if (!this.cancelled) {
            ViewVisibility.setTransitionVisibility(this.view, 0);
        }
    }

    @Override
    public final void onTransitionStart(SceneTransition transition) {
        throw null;
    }

    @Override
    public final void onTransitionEnd(SceneTransition transition) {
        // The listener detaches itself when a transition ends or is cancelled, so it gets no
        // further transition calls.
        transition.removeListener(this);
    }

    @Override
    public final void onTransitionCancel(SceneTransition transition) {
        transition.removeListener(this);
    }

    @Override
    public final void onTransitionPause(SceneTransition transition) {
    }

    @Override
    public final void onTransitionResume(SceneTransition transition) {
    }
}
