/*
 * Wraps an iterator so that one element can be held back. While peeked is set, next returns
 * peekedElement and clears it; otherwise next defers to the wrapped iterator.
 */
package unnamed;

import com.google.android.gms.internal.play_billing.zzdf;

import java.util.Iterator;

public final class PeekingIterator implements zzdf {
    public boolean peeked;
    public Object peekedElement;
    public final Iterator iterator;

    public PeekingIterator(Iterator iterator) {
        // Calling getClass() makes a null iterator throw NullPointerException at construction.
        iterator.getClass();
        this.iterator = iterator;
    }

    @Override
    public final boolean hasNext() {
        // A held element counts as remaining even after the wrapped iterator is exhausted.
        return peeked || iterator.hasNext();
    }

    @Override
    public final Object next() {
        if (!peeked) {
            return iterator.next();
        }
        Object e = peekedElement;
        // Clearing both fields hands the held element out only once and drops the reference to it.
        peeked = false;
        peekedElement = null;
        return e;
    }

    @Override
    public final void remove() {
        if (peeked) {
            throw new IllegalStateException("Can't remove after you've peeked at next");
        }
        iterator.remove();
    }
}
