/*
 * Gesture listener shared by a floating action button and its label. On a press and on a
 * single-tap release it notifies the view it is bound to and then the partner view. kind decides
 * whether target is the button or the label. The button finds its label through the R.id.fab_label
 * tag, and the label finds its button through its fab field.
 */
package unnamed;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.github.clans.fab.FloatingActionButton;
import com.lorlanix.stm.mvd.R;

public final class FabTouchListener extends GestureDetector.SimpleOnGestureListener {
    // 0: the target is the button itself; otherwise the target is its label
    public final int kind;
    public final View target;

    public FabTouchListener(View target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final boolean onDown(MotionEvent e) {
        switch (this.kind) {
            case 0:
                // With kind 0 the target must be a FloatingActionButton, or the cast throws
                // ClassCastException.
                FloatingActionButton fab = (FloatingActionButton) this.target;
                FabLabel label = (FabLabel) fab.getTag(R.id.fab_label);
                // A button with no label tag still has i() called, so it responds even when it has
                // no label.
                if (label != null) {
                    label.onActionDown();
                }
                fab.i();
                break;
            default:
                // Any kind other than 0 treats target as a FabLabel. A label whose fab is null
                // only gets onActionDown.
                FabLabel mp = (FabLabel) this.target;
                mp.onActionDown();
                FloatingActionButton mFab = mp.fab;
                if (mFab != null) {
                    mFab.i();
                    break;
                }
                break;
        }
        return super.onDown(e);
    }

    @Override
    public final boolean onSingleTapUp(MotionEvent e) {
        switch (this.kind) {
            case 0:
                // The release path mirrors onDown: the label gets onActionUp and the button gets
                // j(), in the same order and with the same null checks.
                FloatingActionButton fab = (FloatingActionButton) this.target;
                FabLabel label = (FabLabel) fab.getTag(R.id.fab_label);
                if (label != null) {
                    label.onActionUp();
                }
                fab.j();
                break;
            default:
                FabLabel mp = (FabLabel) this.target;
                mp.onActionUp();
                FloatingActionButton mFab = mp.fab;
                if (mFab != null) {
                    mFab.j();
                    break;
                }
                break;
        }
        return super.onSingleTapUp(e);
    }
}
