/*
 * Touch listener that, once a press drags outside its view, hands the rest of the gesture to a
 * popup's content view. onTouch runs in one of two modes, chosen by the forwarding flag. While
 * idle it watches down, move, up and cancel events: it arms two delayed runnables on press and, on
 * a move past the slop, decides whether to start forwarding. While forwarding it remaps each event
 * into the popup's coordinates and passes it on until the gesture ends or the popup refuses it.
 * Subclasses supply the popup and decide, in onForwardingStarted, whether forwarding begins.
 */
package unnamed;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

public abstract class ForwardingTouchListener implements View.OnTouchListener, View.OnAttachStateChangeListener {
    /**
     * Scratch buffer for getLocationOnScreen, reused on every forwarded event instead of
     * allocating a new array.
     */
    public final int[] tmpLocation;
    public PendingRunnable longPressRunnable;
    public final View view;
    public PendingRunnable pendingTapRunnable;
    public boolean forwarding;
    public final float touchSlop;
    /**
     * Id of the pointer that went down, read back on moves to find its index in the event; reset
     * to -1 on detach.
     */
    public int activePointerId;
    public final int tapTimeout;
    public final int longPressTimeout;

    public abstract OverlayPopup getPopup();

    public abstract boolean onForwardingStarted();

    @Override
    public final void onViewAttachedToWindow(View v) {
    }

    @Override
    public final void onViewDetachedFromWindow(View v) {
        // Detaching ends any forwarding and forgets the pointer, so the next gesture starts in the
        // idle branch.
        forwarding = false;
        activePointerId = -1;
        if (pendingTapRunnable != null) {
            view.removeCallbacks(pendingTapRunnable);
        }
    }

    public ForwardingTouchListener(View view) {
        super();
        tmpLocation = new int[2];
        this.view = view;
        view.setLongClickable(true);
        view.addOnAttachStateChangeListener(this);
        this.touchSlop = (ViewConfiguration.get(view.getContext())).getScaledTouchSlop();
        this.tapTimeout = ViewConfiguration.getTapTimeout();
        // Delay for the second runnable is the midpoint of the tap and system long-press timeouts;
        // for example, 100 ms and 500 ms give 300 ms.
        this.longPressTimeout = (this.tapTimeout + ViewConfiguration.getLongPressTimeout()) / 2;
    }

    public final void cancelPendingRunnables() {
        if (longPressRunnable != null) {
            view.removeCallbacks(longPressRunnable);
        }
        if (pendingTapRunnable != null) {
            view.removeCallbacks(pendingTapRunnable);
        }
    }

    /**
     * Tells onTouch whether forwarding should stop after a failed forward. Here it always returns
     * true, so forwarding is cleared, but subclasses may override it.
     */
    public boolean dismissPopup() {
        OverlayPopup popup = getPopup();
        if (popup != null && popup.isShowing()) {
            popup.dismiss();
        }
        return true;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        // Outcome for this event: whether forwarding continues after it.
        boolean forwarding2 = false;
        boolean wasForwarding = this.forwarding;
        if (wasForwarding) {
            OverlayPopup popup = getPopup();
            if (popup != null && popup.isShowing()) {
                PopupContentView contentView = popup.getContentView();
                if (contentView != null && contentView.isShown()) {
                    // Move the event from this view's coordinates into the popup content's coordinates.
                    MotionEvent e = MotionEvent.obtainNoHistory(event);
                    view.getLocationOnScreen(tmpLocation);
                    e.offsetLocation(tmpLocation[0], tmpLocation[1]);
                    contentView.getLocationOnScreen(tmpLocation);
                    e.offsetLocation(-tmpLocation[0], -tmpLocation[1]);
                    boolean handled = contentView.forwardTouchEvent(e, activePointerId);
                    e.recycle();
                    int action = event.getActionMasked();
                    // Keep forwarding unless the gesture ended (up or cancel).
                    if (handled && (action != 1) && (action != 3)) {
                        forwarding = true;
                        return true;
                    }
                }
            }
            // Reached when the popup is missing, hidden or has no visible content, or when the
            // gesture ended or was not handled; dismissPopup's result decides whether forwarding
            // stays on.
            if (dismissPopup()) {
                forwarding2 = false;
            } else {
                forwarding2 = true;
            }
        } else {
            boolean weAreEnabled = view.isEnabled();
            if (weAreEnabled) {
                int action2 = event.getActionMasked();
                switch (action2) {
                    case 0:
                        // On down, remember the first pointer and post both runnables; each
                        // runnable is created once and reused on later presses.
                        activePointerId = event.getPointerId(0);
                        if (pendingTapRunnable == null) {
                            pendingTapRunnable = new PendingRunnable(this, 0);
                        }
                        view.postDelayed(pendingTapRunnable, (long) tapTimeout);
                        if (longPressRunnable == null) {
                            longPressRunnable = new PendingRunnable(this, 1);
                        }
                        view.postDelayed(longPressRunnable, (long) longPressTimeout);
                        break;
                    case 1:
                    case 3:
                        // An up or cancel before forwarding began removes both pending runnables.
                        cancelPendingRunnables();
                        break;
                    case 2: {
                        int activePointerIndex = event.findPointerIndex(activePointerId);
                        // A negative index means the tracked pointer is not in this event, so the
                        // move is ignored.
                        if (activePointerIndex >= 0) {
                            float curX = event.getX(activePointerIndex);
                            float curY = event.getY(activePointerIndex);
                            // The bounds are the view's own size widened by touchSlop on each
                            // side; with width 100 and slop 8, x from -8 up to but not including
                            // 108 stays inside.
                            float tmpX = -touchSlop;
                            // Start forwarding once the pointer leaves the view plus the touch slop.
                            if (!(curX >= tmpX) || !(curY >= tmpX)
                                    || !(curX < ((float) (view.getRight() - view.getLeft())) + touchSlop)
                                    || !(curY < ((float) (view.getBottom() - view.getTop())) + touchSlop)) {
                                cancelPendingRunnables();
                                // Stops ancestors from intercepting the rest of the gesture once
                                // forwarding may begin.
                                view.getParent().requestDisallowInterceptTouchEvent(true);
                                forwarding2 = onForwardingStarted();
                            }
                        }
                        break;
                    }
                }
            }
            if (forwarding2) {
                // Cancel the view's own touch handling now that the popup receives the events.
                long now = SystemClock.uptimeMillis();
                MotionEvent e2 = MotionEvent.obtain(now, now, 3, 0.0f, 0.0f, 0);
                view.onTouchEvent(e2);
                e2.recycle();
            }
        }
        forwarding = forwarding2;
        // Also consumes the event that ends a forwarded gesture, because wasForwarding is still
        // true then.
        return forwarding2 || wasForwarding;
    }
}
