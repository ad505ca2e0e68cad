/*
 * Moves a side sheet to a state fixed at construction each time it runs as a view command. The
 * dragging and settling states are refused. With no live sheet view, the behaviour is updated at
 * once. Otherwise the change is wrapped in a task that runs now or after a pending layout pass.
 */
package unnamed;

import android.view.View;
import android.view.ViewParent;

import com.google.android.material.sidesheet.SideSheetBehavior;

import java.lang.ref.Reference;
import java.util.WeakHashMap;

public final class SideSheetStateListener implements ViewCommand {
    public final SideSheetBehavior sideSheet;
    public final int state;

    public SideSheetStateListener(SideSheetBehavior sideSheetBehavior, int state) {
        this.sideSheet = sideSheetBehavior;
        this.state = state;
    }

    @Override
    public final boolean onStateAction(View view) {
        SideSheetBehavior sideSheetBehavior = this.sideSheet;
        sideSheetBehavior.getClass();
        int newState = this.state;
        // Values 1 and 2 throw, with a message naming STATE_DRAGGING or STATE_SETTLING; every
        // other value goes on to be applied.
        if (newState == 1 || newState == 2) {
            throw new IllegalArgumentException(Strings.concat(new StringBuilder("STATE_"),
                    newState == 1 ? "DRAGGING" : "SETTLING", " should not be set externally."));
        }
        Reference reference = sideSheetBehavior.p;
        if (reference == null || reference.get() == null) {
            sideSheetBehavior.s(newState);
        } else {
            View sheetView = (View) sideSheetBehavior.p.get();
            SideSheetTask task = new SideSheetTask(newState, 1, sideSheetBehavior);
            ViewParent parent = sheetView.getParent();
            // Defer the state change while a layout pass is pending
            if (parent != null && parent.isLayoutRequested()) {
                WeakHashMap weakHashMap = ViewStateRegistry.views;
                // The task is posted only when a layout is pending and the view is attached. A
                // detached view, or a parent with no layout pending, falls through and runs the
                // task at once.
                if (sheetView.isAttachedToWindow()) {
                    sheetView.post(task);
                    return true;
                }
            }
            task.run();
        }
        return true;
    }
}
