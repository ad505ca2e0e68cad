package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;

/**
 * Grows or shrinks a view's height from fromHeight by delta. Grown, the view wraps its content
 * again; shrunk to nothing, it is gone.
 */
public final class HeightChangeAnimation extends Animation {
    public final View view;
    public final int fromHeight;
    public final int delta;

    public HeightChangeAnimation(View view, int fromHeight, int delta) {
        this.view = view;
        this.fromHeight = fromHeight;
        this.delta = delta;
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        int height = this.fromHeight + (int) (this.delta * interpolatedTime);
        if (interpolatedTime == 1f) {
            if (height <= 0) {
                this.view.setVisibility(View.GONE);
            } else {
                height = ViewGroup.LayoutParams.WRAP_CONTENT;
            }
        }
        this.view.getLayoutParams().height = height;
        this.view.requestLayout();
    }

    @Override
    public boolean willChangeBounds() {
        return true;
    }
}
