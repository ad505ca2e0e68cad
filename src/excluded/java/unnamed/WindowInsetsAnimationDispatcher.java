/*
 * Turns window-insets changes on a view into insets animations by comparing each new insets value
 * with the last one seen. The constructor seeds that baseline from the view's root insets.
 * onApplyWindowInsets records a baseline when it cannot animate, skips insets the callback already
 * dispatched, and otherwise finds the changed type bits, builds bounds and an animator, and defers
 * the start to a pre-draw task. Every path returns forwardInsets.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.os.Build;
import android.view.View;
import android.view.WindowInsets;
import android.view.animation.Interpolator;

import java.util.Objects;
import java.util.WeakHashMap;

public final class WindowInsetsAnimationDispatcher implements View.OnApplyWindowInsetsListener {
    public final InsetsAnimationCallback callback;
    /**
     * Baseline that each new insets value is compared with; null until some insets are known.
     */
    public InsetsSnapshot lastInsets;

    public WindowInsetsAnimationDispatcher(View view, InsetsAnimationCallback callback) {
        this.callback = callback;
        WeakHashMap views = ViewRegistry.views;
        InsetsSnapshot rootInsets = RootInsetsReader.read(view);
        // Copies the root insets through a builder chosen by SDK level (30 and up, 29, or older);
        // with no root insets the baseline starts null.
        this.lastInsets = rootInsets != null ? (Build.VERSION.SDK_INT >= 30 ? new InsetsBuilderApi30(rootInsets) : Build.VERSION.SDK_INT >= 29 ? new InsetsBuilderApi29(rootInsets) : new InsetsBuilderBase(rootInsets)).build() : null;
    }

    @Override // android.view.View.OnApplyWindowInsetsListener
    public final WindowInsets onApplyWindowInsets(View view, WindowInsets windowInsets) {
        // Before the first layout nothing is animated; the insets only become the new baseline.
        if (!view.isLaidOut()) {
            this.lastInsets = InsetsSnapshot.from(view, windowInsets);
            return InsetsAnimationSupport.forwardInsets(view, windowInsets);
        }
        InsetsSnapshot currentInsets = InsetsSnapshot.from(view, windowInsets);
        if (this.lastInsets == null) {
            WeakHashMap registeredViews = ViewRegistry.views;
            this.lastInsets = RootInsetsReader.read(view);
        }
        // With no baseline even after reading the root insets, no change can be measured, so the
        // current insets become the baseline unanimated.
        if (this.lastInsets == null) {
            this.lastInsets = currentInsets;
            return InsetsAnimationSupport.forwardInsets(view, windowInsets);
        }
        InsetsAnimationCallback activeCallback = InsetsAnimationSupport.getCallback(view);
        // Insets equal to what the callback already dispatched are passed on without starting a
        // second animation.
        if (activeCallback != null && Objects.equals((WindowInsets) activeCallback.dispatchedInsets, windowInsets)) {
            return InsetsAnimationSupport.forwardInsets(view, windowInsets);
        }
        // Collect every insets type bit whose value differs from the last seen insets.
        int type = 1;
        int changedTypes = 0;
        // Checks the nine bits 1, 2, 4 up to 256; if only bits 1 and 8 differ, changedTypes is 9.
        while (type <= 256) {
            InsetsSnapshotImpl impl = currentInsets.impl;
            if (!impl.getInsets(type).equals(this.lastInsets.impl.getInsets(type))) {
                changedTypes |= type;
            }
            type <<= 1;
        }
        if (changedTypes == 0) {
            return InsetsAnimationSupport.forwardInsets(view, windowInsets);
        }
        InsetsSnapshot previousInsets = this.lastInsets;
        InsetsSnapshotImpl currentImpl = currentInsets.impl;
        // When bit 8 changed, a growing bottom inset picks showImeInterpolator and a shrinking one
        // hideImeInterpolator; any other change uses the default.
        Interpolator interpolator = (changedTypes & 8) != 0 ? currentImpl.getInsets(8).bottom > previousInsets.impl.getInsets(8).bottom ? InsetsAnimationSupport.showImeInterpolator : InsetsAnimationSupport.hideImeInterpolator : InsetsAnimationSupport.defaultInterpolator;
        InsetsAnimation animation = new InsetsAnimation(changedTypes, interpolator, 160L);
        animation.impl.setFraction(0.0f);
        ValueAnimator animator = ValueAnimator.ofFloat(0.0f, 1.0f).setDuration(animation.impl.getDurationMillis());
        InsetsBox currentBox = currentImpl.getInsets(changedTypes);
        InsetsBox previousBox = previousInsets.impl.getInsets(changedTypes);
        int minLeft = Math.min(currentBox.left, previousBox.left);
        int minTop = Math.min(currentBox.top, previousBox.top);
        int minRight = Math.min(currentBox.right, previousBox.right);
        int minBottom = Math.min(currentBox.bottom, previousBox.bottom);
        InsetsBox lowerBound = InsetsBox.of(minLeft, minTop, minRight, minBottom);
        int currentLeft = currentBox.left;
        int previousLeft = previousBox.left;
        int currentTop = currentBox.top;
        int previousTop = previousBox.top;
        int currentRight = currentBox.right;
        int previousRight = previousBox.right;
        int currentBottom = currentBox.bottom;
        int previousBottom = previousBox.bottom;
        // Bounds hold the per-side minimum and maximum of the changed types' insets before and
        // after; bottoms of 0 now and 300 before give 0 and 300.
        BoundsHolder bounds = new BoundsHolder(lowerBound, 5, InsetsBox.of(Math.max(currentLeft, previousLeft), Math.max(currentTop, previousTop), Math.max(currentRight, previousRight), Math.max(currentBottom, previousBottom)));
        InsetsAnimationSupport.dispatchPrepare(view, windowInsets, false);
        animator.addUpdateListener(new InsetsAnimationListener(animation,currentInsets,previousInsets,changedTypes,view));
        animator.addListener(new AnimationListener2(animation, view, 2));
        // The animator is not started here; the start is handed to a task run once before the
        // view's next draw.
        PreDrawRunner.runOnce(view, new InsetsAnimationStarter(view, animation, bounds, animator));
        // The target insets become the baseline, so the next call compares against where this
        // animation ends.
        this.lastInsets = currentInsets;
        return InsetsAnimationSupport.forwardInsets(view, windowInsets);
    }
}
