/*
 * Immutable holder for five event store limits: load batch size, critical section timeout, per-row
 * blob size, total storage size and cleanup age. Equality and hashing use all five fields, so two
 * configs with the same numbers are interchangeable, including as map keys.
 */
package unnamed;

public final class EventStoreConfig {

    /**
     * Defaults in constructor order: batches of 200 events, a 10000 ms timeout, 80 * 1024 = 81920
     * bytes per row blob, 10 * 1024 * 1024 = 10485760 bytes of total storage, and 7 * 24 * 60 * 60
     * * 1000 = 604800000 ms, which is seven days.
     */
    public static final EventStoreConfig DEFAULT =
            new EventStoreConfig(200, 10000, 80 * 1024, 10 * 1024 * 1024L, 7 * 24 * 60 * 60 * 1000L);

    /** Maximum size in bytes of events allowed to be stored. */
    public final long maxStorageSizeInBytes;

    /** The maximum batch size of events to load. */
    public final int loadBatchSize;

    /** Timeout in milliseconds for entering the critical section. */
    public final int criticalSectionEnterTimeoutMs;

    /** The time after which events are cleaned up. Default: 7 days */
    public final long eventCleanUpAge;

    /** The maximum size of a row blob in bytes. */
    public final int maxBlobByteSizePerRow;

    /**
     * Arguments come in a different order from the field declarations: the three int limits first,
     * then storage size and cleanup age. Swapping two ints, or the two longs, still compiles.
     */
    public EventStoreConfig(
            int loadBatchSize,
            int criticalSectionEnterTimeoutMs,
            int maxBlobByteSizePerRow,
            long maxStorageSizeInBytes,
            long eventCleanUpAge) {
        this.maxStorageSizeInBytes = maxStorageSizeInBytes;
        this.loadBatchSize = loadBatchSize;
        this.criticalSectionEnterTimeoutMs = criticalSectionEnterTimeoutMs;
        this.eventCleanUpAge = eventCleanUpAge;
        this.maxBlobByteSizePerRow = maxBlobByteSizePerRow;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof EventStoreConfig) {
            EventStoreConfig that = (EventStoreConfig) o;
            return maxStorageSizeInBytes == that.maxStorageSizeInBytes
                    && loadBatchSize == that.loadBatchSize
                    && criticalSectionEnterTimeoutMs == that.criticalSectionEnterTimeoutMs
                    && eventCleanUpAge == that.eventCleanUpAge
                    && maxBlobByteSizePerRow == that.maxBlobByteSizePerRow;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Multiply-and-xor hash over the fields in the same order equals compares them. Each long
        // is folded to an int by xoring its high 32 bits into its low 32, so bits above 31 still
        // affect the hash.
        int h = 1000003;
        h ^= (int) (maxStorageSizeInBytes ^ (maxStorageSizeInBytes >>> 32));
        h *= 1000003;
        h ^= loadBatchSize;
        h *= 1000003;
        h ^= criticalSectionEnterTimeoutMs;
        h *= 1000003;
        h ^= (int) (eventCleanUpAge ^ (eventCleanUpAge >>> 32));
        h *= 1000003;
        h ^= maxBlobByteSizePerRow;
        return h;
    }

    @Override
    public String toString() {
        // The builder holds every label but only the first four values. The last value and the
        // closing brace are handed to StringUtil.appendAndFinish.
        return StringUtil.appendAndFinish(
                new StringBuilder("EventStoreConfig{maxStorageSizeInBytes=")
                        .append(maxStorageSizeInBytes)
                        .append(", loadBatchSize=")
                        .append(loadBatchSize)
                        .append(", criticalSectionEnterTimeoutMs=")
                        .append(criticalSectionEnterTimeoutMs)
                        .append(", eventCleanUpAge=")
                        .append(eventCleanUpAge)
                        .append(", maxBlobByteSizePerRow="),
                maxBlobByteSizePerRow,
                "}");
    }
}
