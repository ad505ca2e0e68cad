/*
 * Iterator over exactly one value, which may be null. hasNext stays true until next has returned
 * the value once; after that, next throws NoSuchElementException.
 */
package unnamed;

import com.google.android.gms.internal.play_billing.zzdw;

import java.util.NoSuchElementException;

public final class SingletonIterator extends zzdw {
    public final Object value;
    public boolean consumed;

    public SingletonIterator(Object object) {
        this.value = object;
    }

    @Override
    public final boolean hasNext() {
        return !this.consumed;
    }

    @Override
    public final Object next() {
        if (this.consumed) {
            throw new NoSuchElementException();
        }
        this.consumed = true;
        return this.value;
    }
}
