/*
 * Iterates ints from first toward last in increments of step, ending after the element equal to
 * last. A range whose direction disagrees with the sign of step yields nothing.
 */
package unnamed;

import java.util.NoSuchElementException;

public final class IntRangeIterator extends PrimitiveIntIterator {
    public final int finalElement;
    public boolean hasNext;
    public final int step;
    public int next;

    public IntRangeIterator(int first, int last, int step) {
        this.step = step;
        this.finalElement = last;
        boolean hasElements = true;
        // The range is empty when step points away from last, e.g. first 5, last 1, step 1.
        if (step > 0 ? first > last : first < last) {
            hasElements = false;
        }
        this.hasNext = hasElements;
        // For an empty range, next is parked on finalElement with hasNext false, so the first
        // nextValue call throws.
        this.next = !hasElements ? finalElement : first;
    }

    @Override
    public final boolean hasNext() {
        return this.hasNext;
    }

    @Override
    public final int nextValue() {
        int value = this.next;
        // Iteration ends only on exact equality with finalElement. For example, 1..5 step 2 yields
        // 1, 3, 5; returning 5 clears hasNext, and a further call throws.
        if (value == this.finalElement) {
            if (this.hasNext) {
                this.hasNext = false;
            } else {
                throw new NoSuchElementException();
            }
        } else {
            this.next += this.step;
        }
        return value;
    }
}
