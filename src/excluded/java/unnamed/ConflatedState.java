/*
 * Holds a single volatile state slot that a waiter claims by moving it from null to an occupied
 * marker, and that a reset empties again; the slot is read and written through the static field
 * updater.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public final class ConflatedState extends StateBase {
    public static final AtomicReferenceFieldUpdater stateUpdater = AtomicReferenceFieldUpdater.newUpdater(ConflatedState.class, Object.class, "_state");
    private volatile Object _state;

    @Override
    public final boolean tryOccupy(Waiter waiter) {
        AtomicReferenceFieldUpdater atomicReferenceFieldUpdater = stateUpdater;
        // Claiming fails while the slot holds anything, so only the first claim after a reset
        // succeeds.
        if (atomicReferenceFieldUpdater.get(this) != null) {
            return false;
        }
        atomicReferenceFieldUpdater.set(this, ThemeUtils2.OCCUPIED);
        return true;
    }

    @Override
    public final Continuation2[] resetState(Waiter waiter) {
        // Setting the slot back to null lets the next tryOccupy succeed.
        stateUpdater.set(this, null);
        return DrawableLoader.EMPTY;
    }
}
