/*
 * Groups a copied header, a timestamp, a data end position and an array of chunk offsets with a
 * first index and a count, and derives a time value from the timestamp and two header fields.
 * Every field is final and set once in the constructor.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzadj;
import com.google.android.gms.internal.ads.zzen;

public final class ChunkSeekMap {

    /** A copy of the header passed to the constructor. */
    public final zzadj track;

    public final long timestamp;

    public final long dataEnd;

    /**
     * The array is stored by reference, so later writes to it by the caller are visible through
     * this field.
     */
    public final long[] chunkOffsets;

    public final int firstChunk;

    public final int chunkCount;

    public ChunkSeekMap(
            zzadj track,
            long timestamp,
            long dataEnd,
            long[] chunkOffsets,
            int firstChunk,
            int chunkCount) {
        // A new header is filled field by field instead of keeping the caller's reference, so
        // later assignments to the passed header's fields do not reach track.
        zzadj copy = new zzadj(0);
        copy.a = track.a;
        copy.b = track.b;
        copy.c = track.c;
        copy.d = track.d;
        copy.e = track.e;
        copy.f = track.f;
        copy.g = track.g;
        this.track = copy;
        this.timestamp = timestamp;
        this.dataEnd = dataEnd;
        this.chunkOffsets = chunkOffsets;
        this.firstChunk = firstChunk;
        this.chunkCount = chunkCount;
    }

    /**
     * Scales {@code timestamp * track.g - 1} by {@code track.d}, or returns -9223372036854775807
     * when the timestamp is -1 or 0.
     */
    public final long getTimeUs() {
        long timeUs;
        // Both -1 and 0 count as no timestamp; any other value, e.g. 5 with g = 2, passes 9 and d
        // to zzen.u.
        if (timestamp == -1L || timestamp == 0L) {
            timeUs = -9223372036854775807L;
        } else {
            timeUs = zzen.u(timestamp * track.g + -1L, track.d);
        }
        return timeUs;
    }
}
