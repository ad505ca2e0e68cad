/*
 * Implements a value reference that holds nothing: every getter returns null, false or zero,
 * setValue ignores its argument, and copyWith hands back this same instance instead of building a
 * new one.
 */
package unnamed;

import java.lang.ref.ReferenceQueue;

public final class EmptyReferenceEntry implements CacheValueReference {
    @Override
    public final boolean isEnqueued() {
        return false;
    }

    @Override
    public final boolean isPending() {
        return false;
    }

    @Override
    public final Object getValue() {
        return null;
    }

    @Override
    public final void setValue(Object value) {
    }

    @Override
    public final CacheEntry getNext() {
        return null;
    }

    @Override
    public final CacheValueReference copyWith(ReferenceQueue referenceQueue, Object value, CacheEntry entry) {
        // The queue, value and entry are ignored, since there is no value to carry over.
        return this;
    }

    @Override
    public final int getGeneration() {
        return 0;
    }

    @Override
    public final Object get() {
        return null;
    }
}
