/*
 * Holds one int array that is used in two ways. push treats it as a power-of-two ring buffer
 * tracked by head, tail and mask. addPosition treats mask as a count of (position, distance) pairs
 * stored side by side. collectPrefetchPositions clears that count and the array, then lets the
 * RecyclerView's layout manager fill it through addPosition. Because both uses share the same
 * fields, the state one leaves behind is what the other starts from.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Arrays;

/**
 * Growable ring buffer of ints, also used to collect the positions a
 * RecyclerView should prefetch.
 */
public final class PrefetchPositionRegistry implements RecyclerView.LayoutManager.LayoutPrefetchRegistry {

    public int head;

    public int tail;

    public int mask;

    public int[] positions;

    public PrefetchPositionRegistry() {
        // Rounds the requested capacity up to a power of two so that mask = capacity - 1 can wrap
        // indexes. 8 already is one, so mask becomes 7.
        int requestedCount = 8;

        if (Integer.bitCount(requestedCount) != 1) {
            requestedCount = Integer.highestOneBit(requestedCount - 1) << 1;
        }

        mask = requestedCount - 1;
        positions = new int[requestedCount];
    }

    public void push(int newPosition) {
        int start = this.head;
        int tail = this.tail;
        positions[tail] = newPosition;
        int headTailDelta = mask;
        // Precedence makes this mask & (tail + 1): with capacity 8, tail 7 wraps to 0.
        int newTail = headTailDelta & tail + 1;
        this.tail = newTail;
        // Buffer full: double its size and unwrap the contents
        if (newTail == start) {
            // Unwraps so the oldest item lands at index 0. With capacity 8 and head 3, slots 3..7
            // move to 0..4, slots 0..2 move to 5..7, and tail becomes 8 in a 16-slot array.
            int capacity = positions.length;
            int numItemsBeforeOldStart = capacity - start;
            int newTotalSize = capacity << 1;
            // Doubling past the int range turns the shift result negative, and that is caught here
            // before allocation.
            if (newTotalSize < 0) {
                throw new RuntimeException("Max array capacity exceeded");
            }
            int[] newArray = new int[newTotalSize];
            System.arraycopy(positions, start, newArray, 0, numItemsBeforeOldStart);
            System.arraycopy(positions, 0, newArray, numItemsBeforeOldStart, start);
            positions = newArray;
            head = 0;
            this.tail = capacity;
            mask = newTotalSize - 1;
        }
    }

    @Override
    public void addPosition(int layoutPosition, int pixelDistance) {
        if (layoutPosition < 0) {
            throw new IllegalArgumentException("Layout positions must be non-negative");
        }

        if (pixelDistance < 0) {
            throw new IllegalArgumentException("Pixel distance must be non-negative");
        }

        // Each entry takes two slots, so entry n sits at 2n (position) and 2n+1 (distance).
        int storagePosition = mask * 2;

        if (this.positions == null) {
            this.positions = new int[4];
            Arrays.fill(this.positions, -1);
        } else if (storagePosition >= this.positions.length) {
            int[] old = this.positions;
            this.positions = new int[mask * 4];
            System.arraycopy(old, 0, this.positions, 0, old.length);
        }

        this.positions[storagePosition] = layoutPosition;
        this.positions[storagePosition + 1] = pixelDistance;
        mask++;
    }

    public void collectPrefetchPositions(RecyclerView view, boolean nested) {
        // Resets the entry count and sets every existing slot to -1 before the layout manager adds
        // fresh entries.
        mask = 0;
        if (positions != null) {
            Arrays.fill(positions, -1);
        }

        RecyclerView.LayoutManager lm = view.getLayoutManager();

        if (view.getAdapter() != null && lm != null && lm.isItemPrefetchEnabled()) {
            if (nested) {
                // In nested mode, initial positions are collected for the adapter's full item
                // count, but only when view.r reports no pending updates.
                if (!view.r.hasPendingUpdates()) {
                    lm.collectInitialPrefetchPositions(view.getAdapter().getItemCount(), this);
                }
            } else if (!view.hasPendingAdapterUpdates()) {
                // head and tail are passed as the two scroll deltas, with view.z0 as the state
                // argument.
                lm.collectAdjacentPrefetchPositions(head,
                        tail, view.z0, this);
            }

            // remember the largest number of positions collected so far
            int count = mask;
            // Raising maxPrefetchCount and recording whether it came from a nested pass lets the
            // recycler recompute its view cache size for the larger count.
            if (count > lm.maxPrefetchCount) {
                lm.maxPrefetchCount = count;
                lm.maxPrefetchInitial = nested;
                view.g.updateViewCacheSize();
            }

        }

    }

    /**
     * Leaves positions null and mask 0, so the first addPosition allocates four slots filled with
     * -1.
     */
    public PrefetchPositionRegistry(int unused) {}
}
