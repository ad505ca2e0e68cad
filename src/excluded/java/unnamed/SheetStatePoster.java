/*
 * Coalesces requests to move a bottom or side sheet to a state. Each request stores the latest
 * state and, if no post is outstanding, posts the settle runnable to the sheet's view for the next
 * animation frame. The kind field selects which behavior type requestState casts to. Each
 * constructor passes this poster to the runnable it builds, and this class only ever sets
 * scheduled to true.
 */
package unnamed;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.sidesheet.SideSheetBehavior;

import java.lang.ref.Reference;
import java.util.WeakHashMap;

/** Class to post a state to the sheet, debouncing multiple requests into one. */
public final class SheetStatePoster {
    /**
     * Built once per poster and reused, so repeated requests post the same object.
     */
    public final Runnable settleRunnable;
    /**
     * True once a runnable has been posted. While it is true, further requests only overwrite
     * pendingState.
     */
    public boolean scheduled;
    /**
     * Holds the latest requested state: with requests for 3 and then 4 before the frame, only 4
     * remains.
     */
    public int pendingState;

    /**
     * 0 for a BottomSheetBehavior and 1 for a SideSheetBehavior. requestState casts behavior
     * according to this value.
     */
    public final int kind;

    public final ViewBehavior behavior;

    public SheetStatePoster(BottomSheetBehavior bottomSheetBehavior) {
        this.kind = 0;
        this.behavior = bottomSheetBehavior;
        this.settleRunnable = new TaskRunnable(4, this);
    }

    public SheetStatePoster(SideSheetBehavior sideSheetBehavior) {
        this.kind = 1;
        this.behavior = sideSheetBehavior;
        this.settleRunnable =
                new MultiTaskRunnable(15, (SheetStatePoster) this);
    }

    public final void requestState(final int state) {
      ViewBehavior viewBehavior;
      switch (kind) {
        case 1:
          final Runnable runnable = this.settleRunnable;
          SideSheetBehavior sideSheetBehavior = (SideSheetBehavior) this.behavior;
          boolean hasView = true;
          Reference referenceToViewRef;
          // Without a live view reference the request is dropped entirely, and pendingState is not
          // updated.
          if ((referenceToViewRef = sideSheetBehavior.p) == null || referenceToViewRef.get() == null) {
            hasView = false;
          }
          if (hasView) {
            this.pendingState = state;
            if (!this.scheduled) {
              final View view = (View) sideSheetBehavior.p.get();
              final MultiTaskRunnable r = (MultiTaskRunnable) runnable;
              // Reads the view helper's static map, which initializes that class.
              WeakHashMap viewMap = ViewSupport.viewMap;
              // postOnAnimation runs the runnable on the view's next animation frame.
              view.postOnAnimation(r);
              this.scheduled = true;
            }
          }
          return;
        default:
          final Runnable runnable2 = this.settleRunnable;
          viewBehavior = this.behavior;
          final Reference referenceToViewRef2;
          // Same steps as the side-sheet branch, using the bottom sheet's U reference and the
          // TaskRunnable.
          if ((referenceToViewRef2 = ((BottomSheetBehavior) viewBehavior).U) != null && referenceToViewRef2.get() != null) {
            this.pendingState = state;
            if (!this.scheduled) {
              final View view2 = (View) ((BottomSheetBehavior) viewBehavior).U.get();
              TaskRunnable r = (TaskRunnable) runnable2;
              // Reads the view helper's static map, which initializes that class.
              WeakHashMap viewMap = ViewSupport.viewMap;
              view2.postOnAnimation(r);
              this.scheduled = true;
            }
          }
          break;
      }
    }

}
