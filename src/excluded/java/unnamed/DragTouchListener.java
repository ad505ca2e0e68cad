/*
 * Routes a RecyclerHost's touch stream into drag and swipe handling. onInterceptTouchEvent starts
 * tracking on a down event, can take over an item whose recover animation is still running, and
 * reports interception only while an item is selected. onTouch then updates the drag offset, moves
 * the item and scrolls on move events, hands tracking to another pointer when the tracked one
 * lifts, and clears the selection on up or cancel. Both methods feed the gesture detector and
 * velocity tracker first, and all state lives in the owner, where an activePointerId of -1 means
 * no pointer is tracked.
 */
package unnamed;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;

import java.util.ArrayList;

public final class DragTouchListener implements ItemTouchInterceptor {
    public final RecyclerHost owner;

    public DragTouchListener(RecyclerHost recyclerHost) {
        this.owner = recyclerHost;
    }

    @Override
    public final void onTouch(MotionEvent motionEvent) {
        RecyclerHost recyclerHost = this.owner;
        ((GestureDetector) recyclerHost.gestureDetector.detector).onTouchEvent(motionEvent);
        VelocityTracker velocityTracker = recyclerHost.velocityTracker;
        if (velocityTracker != null) {
            velocityTracker.addMovement(motionEvent);
        }
        // Without a tracked pointer there is no offset to update, so the event only feeds the
        // detector and tracker.
        if (recyclerHost.activePointerId == -1) {
            return;
        }
        int actionMasked = motionEvent.getActionMasked();
        int findPointerIndex = motionEvent.findPointerIndex(recyclerHost.activePointerId);
        // findPointerIndex returns a negative index when the tracked pointer is not in this event,
        // and the swipe check is skipped then.
        if (findPointerIndex >= 0) {
            recyclerHost.checkSelectForSwipe(actionMasked, findPointerIndex, motionEvent);
        }
        BaseViewHolder baseViewHolder = recyclerHost.selected;
        if (baseViewHolder == null) {
            return;
        }
        // Action 1 is ACTION_UP and goes straight to the deselect at the end; ACTION_CANCEL (3)
        // reaches it too, after clearing the velocity tracker.
        if (actionMasked != 1) {
            // Action 2 is ACTION_MOVE.
            if (actionMasked == 2) {
                if (findPointerIndex >= 0) {
                    recyclerHost.updateDxDy(recyclerHost.selectedFlags, findPointerIndex, motionEvent);
                    recyclerHost.moveIfNecessary(baseViewHolder);
                    View view = recyclerHost.recyclerView;
                    ScrollTask scrollTask = recyclerHost.scrollRunnable;
                    // Removing any posted scroll callback before running it at once keeps that
                    // same callback from also firing later from the queue.
                    view.removeCallbacks(scrollTask);
                    scrollTask.run();
                    recyclerHost.recyclerView.invalidate();
                }
                return;
            }
            if (actionMasked != 3) {
                // Action 6 is ACTION_POINTER_UP; any other action is ignored.
                if (actionMasked != 6) {
                    return;
                }
                // A secondary pointer went up: hand tracking over to another pointer.
                int actionIndex = motionEvent.getActionIndex();
                if (motionEvent.getPointerId(actionIndex) == recyclerHost.activePointerId) {
                    // If the lifted pointer was at index 0, tracking moves to index 1, otherwise
                    // to index 0; for example, lifting the pointer at index 2 hands over to index
                    // 0.
                    recyclerHost.activePointerId = motionEvent.getPointerId(actionIndex != 0 ? 0 : 1);
                    recyclerHost.updateDxDy(recyclerHost.selectedFlags, actionIndex, motionEvent);
                }
                return;
            }
            VelocityTracker velocityTracker2 = recyclerHost.velocityTracker;
            if (velocityTracker2 != null) {
                velocityTracker2.clear();
            }
        }
        // Up and cancel end the drag or swipe and forget the pointer.
        recyclerHost.select(null, 0);
        recyclerHost.activePointerId = -1;
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent motionEvent) {
        boolean intercepted = true;
        RecyclerHost recyclerHost = this.owner;
        ((GestureDetector) recyclerHost.gestureDetector.detector).onTouchEvent(motionEvent);
        int actionMasked = motionEvent.getActionMasked();
        // Action 0 is ACTION_DOWN: record the first pointer and its start position, and replace
        // any earlier velocity tracker with a fresh one.
        if (actionMasked == 0) {
            recyclerHost.activePointerId = motionEvent.getPointerId(0);
            recyclerHost.initialTouchX = motionEvent.getX();
            recyclerHost.initialTouchY = motionEvent.getY();
            VelocityTracker velocityTracker = recyclerHost.velocityTracker;
            if (velocityTracker != null) {
                velocityTracker.recycle();
            }
            recyclerHost.velocityTracker = VelocityTracker.obtain();
            if (recyclerHost.selected == null) {
                ArrayList arrayList = recyclerHost.recoverAnimations;
                ChangeInfo changeInfo = null;
                if (!arrayList.isEmpty()) {
                    View childView = recyclerHost.findChildView(motionEvent);
                    // Searching from the end finds the most recently added recover animation for
                    // the touched view first.
                    for (int size = arrayList.size() - 1; size >= 0; size--) {
                        ChangeInfo candidate = (ChangeInfo) arrayList.get(size);
                        if (candidate.viewHolder.itemView == childView) {
                            changeInfo = candidate;
                            break;
                        }
                    }
                }
                if (changeInfo != null) {
                    // Subtracting the animation's current offset makes later dx and dy continue
                    // from where the item is drawn; a touch at x 300 on an item animated to offset
                    // 40 gives an initial x of 260.
                    recyclerHost.initialTouchX -= changeInfo.currentX;
                    recyclerHost.initialTouchY -= changeInfo.currentY;
                    BaseViewHolder baseViewHolder = changeInfo.viewHolder;
                    recyclerHost.endRecoverAnimation(baseViewHolder, true);
                    // remove returns true only if the view was still waiting for cleanup, so
                    // clearView runs at most once for it.
                    if (recyclerHost.pendingCleanup.remove(baseViewHolder.itemView)) {
                        recyclerHost.callback.clearView(recyclerHost.recyclerView, baseViewHolder);
                    }
                    recyclerHost.select(baseViewHolder, changeInfo.actionState);
                    recyclerHost.updateDxDy(recyclerHost.selectedFlags, 0, motionEvent);
                }
            }
        } else if (actionMasked != 3 && actionMasked != 1) {
            // Any action other than down, up or cancel may start a swipe for the tracked pointer.
            int pointerId = recyclerHost.activePointerId;
            if (pointerId != -1) {
                int findPointerIndex = motionEvent.findPointerIndex(pointerId);
                if (findPointerIndex >= 0) {
                    recyclerHost.checkSelectForSwipe(actionMasked, findPointerIndex, motionEvent);
                }
            }
        } else {
            // Up or cancel at this stage resets tracking and drops any selection.
            recyclerHost.activePointerId = -1;
            recyclerHost.select(null, 0);
        }
        VelocityTracker velocityTracker2 = recyclerHost.velocityTracker;
        if (velocityTracker2 != null) {
            velocityTracker2.addMovement(motionEvent);
        }
        // Returns true only while an item is selected after this event has been handled.
        if (recyclerHost.selected == null) {
            intercepted = false;
        }
        return intercepted;
    }

    @Override
    public final void onRequestDisallowInterceptTouchEvent(boolean disallow) {
        // Only a request to disallow interception clears the selection; a false request changes
        // nothing.
        if (!disallow) {
            return;
        }
        this.owner.select(null, 0);
    }
}
