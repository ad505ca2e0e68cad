/*
 * Iterates over an ArrayHolder by slot index, from 0 up to size - 1, and can remove the last
 * returned entry. kind is fixed by the constructor that is used, and it picks both how next builds
 * its result (output or entryAt) and which key array remove reads. Every call first compares the
 * map's modCount with expectedModCount, so a change made outside this iterator fails the next call
 * with ConcurrentModificationException.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzfwq;

import java.util.AbstractMap;
import java.util.ConcurrentModificationException;
import java.util.Iterator;
import java.util.NoSuchElementException;

public abstract class HashIterator implements Iterator {
    public final int kind;
    public final AbstractMap map;
    public int expectedModCount;
    /**
     * The slot that next reads; -1 means no entries are left.
     */
    public int nextIndex;
    /**
     * The slot that remove deletes; -1 means there is none, either before the first next or right
     * after a remove.
     */
    public int lastReturnedIndex;

    /**
     * marker only selects this overload, which sets kind 1.
     */
    public HashIterator(ArrayHolder arrayHolder, byte marker) {
        this.kind = 1;
        this.map = arrayHolder;
        this.expectedModCount = arrayHolder.modCount;
        this.nextIndex = arrayHolder.isEmpty() ? -1 : 0;
        this.lastReturnedIndex = -1;
    }

    @Override
    public final boolean hasNext() {
        int indexVar = this.nextIndex;
        return indexVar >= 0;
    }

    @Override
    public final Object next() {
        switch (this.kind) {
            case 0: {
                ArrayHolder map = (ArrayHolder) this.map;
                if (map.modCount != this.expectedModCount) {
                    throw new ConcurrentModificationException();
                }
                if (!hasNext()) {
                    throw new NoSuchElementException();
                }
                this.lastReturnedIndex = this.nextIndex;
                Object result = output(this.lastReturnedIndex);
                int following = this.nextIndex + 1;
                // When the end is reached, -1 ends iteration. For example, with size 3 and
                // nextIndex 2, slot 2 is returned and following is 3, so nextIndex becomes -1.
                this.nextIndex = following >= map.size ? -1 : following;
                return result;
            }
            default: {
                ArrayHolder map = (ArrayHolder) this.map;
                if (map.modCount != this.expectedModCount) {
                    throw new ConcurrentModificationException();
                }
                if (!hasNext()) {
                    throw new NoSuchElementException();
                }
                this.lastReturnedIndex = this.nextIndex;
                Object result = entryAt(this.lastReturnedIndex);
                int following = this.nextIndex + 1;
                this.nextIndex = following >= map.size ? -1 : following;
                return result;
            }
        }
    }

    @Override
    public final void remove() {
        switch (this.kind) {
            case 0: {
                ArrayHolder map = (ArrayHolder) this.map;
                if (map.modCount != this.expectedModCount) {
                    throw new ConcurrentModificationException();
                }
                Coroutines.checkState("no calls to next() since the last call to remove()", this.lastReturnedIndex >= 0);
                // The expected count is raised by 32 before removing, so later checks pass only if
                // map.remove raises modCount by that same amount.
                this.expectedModCount += 32;
                map.remove(map.keys()[this.lastReturnedIndex]);
                // Steps back by one so that the slot just removed is read again on the next call.
                // If iteration had already ended, -1 becomes -2 and hasNext stays false.
                this.nextIndex --;
                // A second remove without a call to next in between now fails the checkState
                // above.
                this.lastReturnedIndex = -1;
                return;
            }
            default: {
                ArrayHolder map = (ArrayHolder) this.map;
                if (map.modCount != this.expectedModCount) {
                    throw new ConcurrentModificationException();
                }
                zzfwq.h("no calls to next() since the last call to remove()", this.lastReturnedIndex >= 0);
                this.expectedModCount += 32;
                map.remove(map.keyArray()[this.lastReturnedIndex]);
                this.nextIndex --;
                this.lastReturnedIndex = -1;
                return;
            }
        }
    }

    /**
     * Sets kind 0, so next uses output and remove reads keys().
     */
    public HashIterator(ArrayHolder arrayHolder) {
        this.kind = 0;
        this.map = arrayHolder;
        this.expectedModCount = arrayHolder.modCount;
        this.nextIndex = arrayHolder.isEmpty() ? -1 : 0;
        this.lastReturnedIndex = -1;
    }

    public abstract Object output(int index);

    public abstract Object entryAt(int index);
}
