/*
 * One subscriber's handle in a SubjectHub. It holds the observer, an index and a request count,
 * and starts from the hub's buffer. dispose marks the handle once and removes it from the hub's
 * subscriber array by copying the array and swapping it with compare-and-set.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

public final class SubscriptionDisposable extends AtomicInteger implements Disposable {

    public final ResultObserver observer;
    public final SubjectHub parent;

    public int index;
    public long requested;
    public volatile boolean disposed;
    public Buffer queue;

    public SubscriptionDisposable(ResultObserver observer, SubjectHub parent) {
        this.observer = observer;
        this.parent = parent;
        // The queue starts as the parent's buffer at the moment of subscribing.
        this.queue = parent.buffer;
    }

    @Override
    public final void dispose() {
        // After the first call sets disposed, later calls do nothing.
        if (!disposed) {
            disposed = true;
            SubjectHub parent = this.parent;
            // Remove this subscription from the parent's array, retrying until the swap succeeds.
            while (true) {
                AtomicReference subscribers = parent.subscribers;
                SubscriptionDisposable[] current = (SubscriptionDisposable[]) subscribers.get();
                int length = current.length;
                // An empty array, or one without this handle, leaves nothing to remove.
                if (length == 0) {
                    return;
                }
                int found = 0;
                while (true) {
                    if (found >= length) {
                        found = -1;
                        break;
                    }
                    if (current[found] == this) {
                        break;
                    }
                    found++;
                }
                if (found < 0) {
                    return;
                }
                SubscriptionDisposable[] updated;
                if (length == 1) {
                    // Removing the last subscriber installs the shared SubjectHub.EMPTY instead of
                    // a new empty array.
                    updated = SubjectHub.EMPTY;
                } else {
                    updated = new SubscriptionDisposable[length - 1];
                    // With length 4 and found 1, element 0 is copied, then elements 2 and 3 move
                    // to indices 1 and 2.
                    System.arraycopy(current, 0, updated, 0, found);
                    System.arraycopy(current, found + 1, updated, found, length - found - 1);
                }
                // If another thread swapped the array, the inner loop exits and the outer loop
                // rescans the new array, because this copy was made from a stale one.
                do {
                    if (subscribers.compareAndSet(current, updated)) {
                        return;
                    }
                } while (subscribers.get() == current);
            }
        }
    }
}
