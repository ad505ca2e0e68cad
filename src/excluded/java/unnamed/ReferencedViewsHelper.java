/*
 * Constraint helper that can push its own visibility and elevation onto the views it references
 * inside a parent ConstraintLayout, depending on two flags read from its XML attributes. init sets
 * the flags once; onAttachedToWindow applies them to each referenced id it can resolve in the
 * layout. Each pre-layout pass, and each change to the helper's elevation or visibility while it
 * sits in a ConstraintLayout, calls updateViews with that parent. Subclasses supply applyTo, which
 * receives the layout and both measure specs.
 */
package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewParent;

import androidx.constraintlayout.widget.ConstraintLayout;

public abstract class ReferencedViewsHelper extends ConstraintHelperBase {
    public boolean applyElevation;
    public boolean applyVisibility;

    public abstract void applyTo(FlowConstraintLayout layout, int widthSpec, int heightSpec);

    public ReferencedViewsHelper(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void init(AttributeSet attrs) {
        super.init(attrs);
        if (attrs != null) {
            TypedArray array = getContext().obtainStyledAttributes(attrs, StyleableIds.ReferencedViews);
            int mCount = array.getIndexCount();
            for (int i = 0; i < mCount; i++) {
                int attr = array.getIndex(i);
                // Attribute indices 6 and 22 are matched as raw values; any other index is
                // ignored, so both flags stay false unless the XML sets one of them.
                if (attr == 6) {
                    applyVisibility = true;
                } else if (attr == 22) {
                    applyElevation = true;
                }
            }
            // The TypedArray must be recycled once read, after the loop and only when attrs was
            // present.
            array.recycle();
        }
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (applyVisibility || applyElevation) {
            final ViewParent parent = getParent();
            if (parent instanceof ConstraintLayout) {
                final ConstraintLayout layout = (ConstraintLayout) parent;
                final int visibility = getVisibility();
                final float elevation = getElevation();
                // Ids whose lookup returns null are skipped, so stale or missing references cause
                // no error.
                for (int i = 0; i < referencedCount; i++) {
                    int id = referencedIds[i];
                    View view = (View) layout.a.get(id);
                    if (view != null) {
                        if (applyVisibility) {
                            view.setVisibility(visibility);
                        }
                        // Elevation is added on top of each view's existing translationZ rather
                        // than replacing it, and only when it is positive, so zero or negative
                        // elevation changes nothing.
                        if (applyElevation && elevation > 0) {
                            view.setTranslationZ(view.getTranslationZ() + elevation);
                        }
                    }
                }
            }
        }
    }

    @Override
    public final void updatePreLayout(final ConstraintLayout container) {
        updateViews(container);
    }

    @Override
    public void setElevation(float elevation) {
        super.setElevation(elevation);
        ViewParent viewParent = getParent();
        // With no parent, or a parent of another type, only the helper's own value changes.
        if (viewParent != null && viewParent instanceof ConstraintLayout) {
            updateViews((ConstraintLayout) viewParent);
        }
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        ViewParent viewParent = getParent();
        if (viewParent != null && viewParent instanceof ConstraintLayout) {
            updateViews((ConstraintLayout) viewParent);
        }
    }
}
