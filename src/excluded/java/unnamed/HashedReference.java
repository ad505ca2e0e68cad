/*
 * Pairs a reference built by ReferenceBase from a key, queue and strength with a fixed hash, which
 * getHash returns unchanged.
 */
package unnamed;

import java.lang.ref.ReferenceQueue;

/** Referencia hash. */
public final class HashedReference extends ReferenceBase {
    @Override
    public final int getHash() {
        return hash;
    }

    public final int hash;

    public HashedReference(int hash, ReferenceStrength firstStrength, Object key,
                    ReferenceQueue existingQueue) {
        super(existingQueue, key, firstStrength);
        this.hash = hash;
    }

    @Override
    public final ReferenceEntry copy(ReferenceQueue queueForCopiedValues, Object key, ReferenceStrength strength) {
        // The copy keeps this hash but takes the new queue, key and strength.
        return new HashedReference(this.hash,strength,key,queueForCopiedValues);
    }

}
